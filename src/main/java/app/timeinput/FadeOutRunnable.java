/*
 * Task that fades the fragment's viewAboveCalcAndInput to fully transparent over 500 ms;
 * onCreateView schedules it once, 600 ms after building the view.
 */
package app.timeinput;

public class FadeOutRunnable implements Runnable {
      public final TimeInputFragment fragment;

      public FadeOutRunnable(final TimeInputFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void run() {
            fragment.viewAboveCalcAndInput.animate()
           .alpha(0f)
           .setDuration(500);
      }
   }
