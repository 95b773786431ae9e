/*
 * Runs after the delay set by SplitTextUpdater and posts to its text view, so the counter
 * decrement and the fade-out happen on the view's message thread.
 */
package app.stopwatch.split.ui;

import android.view.animation.AlphaAnimation;

public class FadeOutTask implements Runnable
{
    public final SplitTextUpdater owner;

    public FadeOutTask(SplitTextUpdater owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.textView.post(new Runnable()
        {
            @Override
            public void run()
            {
                owner.stepCount--;

                // Only fade out once no newer split text is waiting for its own fade-out
                if (owner.stepCount == 0)
                {
                    AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setDuration(500);
                    // Fill-after keeps the text invisible once the 500 ms fade ends.
                    fadeOut.setFillAfter(true);
                    owner.textView.startAnimation(fadeOut);
                }
            }
        });
    }

}
