/*
 * Handles clicks on tier button 2 through StopwatchHelper.playAnimationChain, always passing the
 * fragment's shared managerState first. It chains playerAddHandler alone, then
 * playerRemoveHandler, playerSortHandler and playerEditHandler together, then makes one call per
 * tier button with its layoutModel buttons. The clicked view is never read, so the result depends
 * only on fragment state.
 */
package app.ui.manager;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ModeClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ModeClickListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The add handler goes in its own call ahead of the other three, so it is handled first;
        // keep that split if reordering.
        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.playerAddHandler,
                fragment.layoutModel.registry);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.playerRemoveHandler,
                fragment.layoutModel.playerSortHandler,
                fragment.layoutModel.playerEditHandler,
                fragment.layoutModel.registry);

        // Same five tier calls as the other listeners: tierButton5 is left out, and tiers 3 and 4
        // get no registry.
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
