/*
 * Handles clicks on tier button 6 with a fixed series of StopwatchHelper.playAnimationChain calls
 * on the fragment's shared managerState. It runs removeHandler first, then the name clear, save
 * and search handlers, then one call per tier button with its layoutModel buttons. The clicked
 * view is not read, so the outcome depends only on fragment state.
 */
package app.ui.manager;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class SecondaryClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public SecondaryClickListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.removeHandler,
                fragment.layoutModel.registry);

        // The same three name handlers, in this order, also run on the stopped branch of
        // ToolbarActionListener and at the end of onCreateView.
        StopwatchHelper.playAnimationChain(fragment.managerState,
                fragment.layoutModel.nameClearHandler,
                fragment.layoutModel.nameSaveHandler,
                fragment.layoutModel.nameSearchHandler,
                fragment.layoutModel.registry);

        // Shared tier block: tierButton5 is not passed, and tiers 3 and 4 get no registry.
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
