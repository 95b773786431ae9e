/*
 * Each stage gets its own single-thread scheduler, which fires on a background thread. The stage
 * then hops to the UI thread with runOnUiThread, and the next stage is scheduled from there.
 * Because of this, the delays add up: 2000, then 4000 more, then 4000 more, then 600 more ms. The
 * host.initialized flag is the only state shared between threads. It is read at every stage and
 * never written here.
 */
package app.hint.slide;

import android.app.Activity;
import android.widget.ImageView;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.race.holder.Action;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Chain of timed hints. It plays the slide-right indicator animation up to three times, at 2 s, 6
 * s and 10 s after run(), then calls slidingPane.openPane() at 10.6 s. Each stage re-reads
 * host.initialized, so once that is set the remaining stages do nothing.
 */
public class SlideHintRunner implements Action {
    /**
     * Used both to hop onto the UI thread and as the context for setIconAnimated.
     */
    public Activity activity;
    public SplitsViewModel host;
    /**
     * Opened on the UI thread in the final stage, if host.initialized is still false.
     */
    public SlidingPaneLayout slidingPane;
    /**
     * The view that receives the animated slide-right drawable in the first three stages.
     */
    public ImageView indicator;


    public SlideHintRunner(Activity activity, SplitsViewModel host, SlidingPaneLayout slidingPanel, ImageView indicator) {
        this.activity = activity;
        this.host = host;
        this.slidingPane = slidingPanel;
        this.indicator = indicator;
    }

    @Override
    public void perform() {
        // A new executor is made for each stage, and each one is shut down right after scheduling,
        // so none is reused.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable showFirstSlideHint = new Runnable() {
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first check guards only the animation. The next stage is scheduled
                        // below either way, and later checks then stop the chain.
                        if (!host.initialized) {
                            StopwatchHelper.setIconAnimated(activity, indicator, R.drawable.avd_slide_right_indicator);
                        }
                        // This is created on the UI thread at about 2 s, so its 4000 ms delay puts
                        // the second stage at about 6 s.
                        ScheduledExecutorService scheduler2 = Executors.newSingleThreadScheduledExecutor();
                        Runnable showSecondSlideHint = new Runnable() {
                            public void run() {
                                // The first check runs on the scheduler thread and skips the UI
                                // hop entirely if initialized is already true.
                                if (!host.initialized) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The flag is checked again on the UI thread, because
                                            // it may have changed between the background check and
                                            // this run.
                                            if (!host.initialized) {
                                                StopwatchHelper.setIconAnimated(activity, indicator, R.drawable.avd_slide_right_indicator);
                                                // This is only reached if the second animation
                                                // played. Its 4000 ms delay puts the third stage at
                                                // about 10 s.
                                                ScheduledExecutorService scheduler3 = Executors.newSingleThreadScheduledExecutor();
                                                // Despite its name, this runnable plays the third
                                                // animation and schedules the pane opening; it does
                                                // not close anything.
                                                Runnable closePanel = new Runnable() {
                                                    public void run() {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!host.initialized) {
                                                                    StopwatchHelper.setIconAnimated(activity, indicator, R.drawable.avd_slide_right_indicator);
                                                                    // From the UI thread at about 10 s, this schedules a
                                                                    // 600 ms delay, so openPane is called at about 10.6
                                                                    // s.
                                                                    ScheduledExecutorService scheduler4 = Executors.newSingleThreadScheduledExecutor();
                                                                    Runnable closePane = new Runnable() {
                                                                        public void run() {
                                                                            // The pane is a view, so it is opened on the UI thread.
                                                                            activity.runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    if (!host.initialized) {
                                                                                        slidingPane.openPane();
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    };
                                                                    // A 600 ms delay after the third animation starts,
                                                                    // so the pane opens shortly after that animation
                                                                    // begins.
                                                                    scheduler4.schedule(closePane, 600, TimeUnit.MILLISECONDS);
                                                                    // shutdown is called after schedule. A plain
                                                                    // ScheduledThreadPoolExecutor by default still runs
                                                                    // delayed tasks that are already queued, so the
                                                                    // stage fires and then the thread ends.
                                                                    scheduler4.shutdown();
                                                                }
                                                            }
                                                        });
                                                    }
                                                };
                                                scheduler3.schedule(closePanel, 4000, TimeUnit.MILLISECONDS);
                                                scheduler3.shutdown();
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        // Scheduled from inside the UI-thread runnable, so the 4000 ms count
                        // starts only when the first stage has run.
                        scheduler2.schedule(showSecondSlideHint, 4000, TimeUnit.MILLISECONDS);
                        scheduler2.shutdown();
                    }
                });
            }
        };
        // The 2000 ms delay is counted from perform(), and all later delays build on it.
        scheduler.schedule(showFirstSlideHint, 2000, TimeUnit.MILLISECONDS);
        // The executor is shut down right away but still runs the single task already queued, then
        // lets its thread end.
        scheduler.shutdown();
    }

}
