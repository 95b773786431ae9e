/*
 * Long-press handler for the recall fragment that asks the host's MainActivity to navigateTo(8),
 * printing any failure instead of throwing it.
 */
package app.race.recall;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

// On long press, asks the main activity to navigate to 8.
public class LongPressStopListener implements View.OnLongClickListener
{
    public final RaceMatchRecallFragment host;

    public LongPressStopListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public boolean onLongClick(View v)
    {
        try
        {
            ((MainActivity)host.getActivity()).navigateTo(8);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Returning false leaves the long click unconsumed, so Android can still deliver a normal
        // click to the view.
        return false;
    }
}
