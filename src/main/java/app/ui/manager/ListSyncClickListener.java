/*
 * Handles clicks on tier button 3 with a fixed series of StopwatchHelper.playAnimationChain calls,
 * each given the fragment's shared managerState. It makes one call for newLapHandler, two for
 * nameEditHandler, then one per tier button with its layoutModel buttons and, for most, the
 * registry. Nothing is read from the clicked view, so the outcome depends only on the fragment's
 * current fields.
 */
package app.ui.manager;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ListSyncClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ListSyncClickListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.newLapHandler,
                fragment.layoutModel.registry);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.nameEditHandler,
                fragment.layoutModel.registry);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.nameEditHandler,
                fragment.layoutModel.registry);

        // These five tier calls, with the same arguments in the same order, also appear in
        // ModeClickListener, TabClickListener, SecondaryClickListener, ToolbarActionListener and
        // both ObjectManagerFragment item callbacks, so keep the copies in step when changing one.
        // tierButton5 is not passed, and the tier 3 and 4 calls take no registry.
        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.tierButton1,
                fragment.layoutModel.stopwatchButton,
                fragment.layoutModel.deselectButton,
                fragment.layoutModel.selectButton,
                fragment.layoutModel.blankButton,
                fragment.layoutModel.registry);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.tierButton2,
                fragment.layoutModel.unsortedButton,
                fragment.layoutModel.sortDownButton,
                fragment.layoutModel.sortUpButton,
                fragment.layoutModel.nextButton,
                fragment.layoutModel.blankButton,
                fragment.layoutModel.registry);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.tierButton3,
                fragment.layoutModel.addButton,
                fragment.layoutModel.blankButton);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.tierButton4,
                fragment.layoutModel.slideButton,
                fragment.layoutModel.blankButton);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.tierButton6,
                fragment.layoutModel.deleteButton,
                fragment.layoutModel.blankButton,
                fragment.layoutModel.registry);
    }
}
