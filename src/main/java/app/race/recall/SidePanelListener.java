package app.race.recall;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

// Flags the view model when the sliding pane reports its panel callback.
public class SidePanelListener implements SlidingPaneLayout.e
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
    public void b(View panel)
    {
    }

    @Override
    public void a(View panel)
    {
        // This one-argument callback only ever sets the flag to true. Nothing in this class clears
        // it again.
        host.raceViewModel.panelUsed = true;
    }

    @Override
    public void a(View panel, float slide)
    {
        // We don't do anything in response to the sliding of the panel.
    }
}
