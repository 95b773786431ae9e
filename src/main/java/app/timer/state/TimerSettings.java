package app.timer.state;

/**
 * Options of the match screen's start button: with autoStart an idle race starts on the first
 * press, and with showPrompt the press ends on the solo race screen.
 */
public class TimerSettings {

    public boolean autoStart;
    public boolean showPrompt;

    public TimerSettings() {
        this.autoStart = true;
        this.showPrompt = false;
    }

    public boolean isAutoStartEnabled() {
        return autoStart;
    }

    public boolean shouldShowPrompt() {
        return showPrompt;
    }
}
