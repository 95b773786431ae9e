/*
 * Plays four animation chains on every click, each given the fragment's holder and ending with the
 * controller's sharedState. They cover the toggle button, the move-down, delete and copy group,
 * under-button 1 with import, rename, share and edit, and under-button 6 with lock and edit.
 * editBinder is passed to two of these chains.
 */
package app.ui.manager2;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ShowClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ShowClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.toggleBinder,
                fragment.buttonController.sharedState);
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.moveDownBinder,
                fragment.buttonController.deleteBinder, fragment.buttonController.copyBinder,
                fragment.buttonController.sharedState);
        // The under-button 1 and under-button 6 chains get the same arguments as in
        // StartStopClickListener, so the two handlers animate these buttons alike.
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.underButton1,
                fragment.buttonController.importBinder, fragment.buttonController.renameBinder,
                fragment.buttonController.shareBinder, fragment.buttonController.editBinder,
                fragment.buttonController.sharedState);
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.underButton6,
                fragment.buttonController.lockBinder, fragment.buttonController.editBinder,
                fragment.buttonController.sharedState);
    }
}
