/*
 * Plays three animation chains on every click, each given the fragment's holder and the
 * controller's sharedState. The first is the select button, the second the select-all and
 * unselect-all pair, and the third under-button 2 with add, remove, export and edit. No condition
 * is checked, so each click plays all three in that order.
 */
package app.ui.manager2;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ResetClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ResetClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.selectBinder,
                fragment.buttonController.sharedState);
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.selectAllBinder,
                fragment.buttonController.unselectAllBinder, fragment.buttonController.sharedState);
        StopwatchHelper.playAnimationChain(fragment.holder, fragment.underButton2,
                fragment.buttonController.addBinder, fragment.buttonController.removeBinder,
                fragment.buttonController.exportBinder, fragment.buttonController.editBinder,
                fragment.buttonController.sharedState);
    }
}
