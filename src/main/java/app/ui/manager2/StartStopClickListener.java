/*
 * Handles the start/stop button by either leaving the screen or replaying the button animations.
 * When the tracker says the fragment should be restored, it binds the controller's state to the
 * holder and then asks MainActivity to restore the last fragment. Otherwise it plays five
 * animation chains: the reset and focus pair, under-buttons 1, 2 and 6 with their binders, and the
 * move-down, delete and copy group. Every chain ends with the controller's sharedState.
 */
package app.ui.manager2;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class StartStopClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public StartStopClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.viewModel.splitTracker.shouldRestoreFragment()) {
            // bindState runs before restoreLastFragment and has already taken effect if that call
            // throws.
            fragment.buttonController.bindState(fragment.holder);
            try {
                ((MainActivity) fragment.getActivity()).restoreLastFragment();
            } catch (Exception e) {
                // A failed cast or any other exception from the activity call is printed and
                // swallowed, so the click ends here with no navigation.
                e.printStackTrace();
            }
        } else {
            // The five chains run in this order with no condition. The under-button groups reuse
            // the same binders as ResetClickListener and ShowClickListener.
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.resetBinder,
                    fragment.buttonController.focusBinder, fragment.buttonController.sharedState);
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.underButton1,
                    fragment.buttonController.importBinder, fragment.buttonController.renameBinder,
                    fragment.buttonController.shareBinder, fragment.buttonController.editBinder,
                    fragment.buttonController.sharedState);
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.underButton2,
                    fragment.buttonController.addBinder, fragment.buttonController.removeBinder,
                    fragment.buttonController.exportBinder, fragment.buttonController.editBinder,
                    fragment.buttonController.sharedState);
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.underButton6,
                    fragment.buttonController.lockBinder, fragment.buttonController.editBinder,
                    fragment.buttonController.sharedState);
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.moveDownBinder,
                    fragment.buttonController.deleteBinder, fragment.buttonController.copyBinder,
                    fragment.buttonController.sharedState);
        }
    }
}
