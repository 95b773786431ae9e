package app.race.recall;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

// Flags the view model when the sliding pane reports its panel callback.
public class SidePanelListener implements SlidingPaneLayout.PanelSlideListener
{
    /**
     * Fragment whose view model receives the flag.
     */
    public final RaceMatchRecallFragment host;

    public SidePanelListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onPanelClosed(View panel)
    {
    }

    @Override
    public void onPanelOpened(View panel)
    {
        // This one-argument callback only ever sets the flag to true. Nothing in this class clears
        // it again.
        host.raceViewModel.initialized = true;
    }

    @Override
    public void onPanelSlide(View panel, float slide)
    {
        // We don't do anything in response to the sliding of the panel.
    }
}
