/*
 * Handles clicks on tier button 4 by calling StopwatchHelper.playAnimationChain on the fragment's
 * shared managerState. It runs recyclerHandler first, then nameEditHandler on its own, then one
 * call per tier button with its layoutModel buttons, the same block the other tier listeners use.
 * Nothing is read from the clicked view.
 */
package app.ui.manager;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class TabClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public TabClickListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // recyclerHandler and nameEditHandler go in separate calls, each with the registry last,
        // matching how the other listeners pass a lone handler.
        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.recyclerHandler,
                fragment.layoutModel.registry);

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.nameEditHandler,
                fragment.layoutModel.registry);

        // Shared tier block, as in every copy: tierButton5 is left out, and tiers 3 and 4 get no
        // registry.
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
