/*
 * Handles clicks on tier button 1 and chooses its path by whether the shared timer state is
 * running. While running, it runs the selectAllHandler chain and asks MainActivity to restore its
 * last fragment. Otherwise it runs the clearAllHandler and deselectAllHandler chain, the shared
 * tier block, and the name clear, save and search chain, all on the fragment's managerState.
 */
package app.ui.manager;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class ToolbarActionListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ToolbarActionListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.viewModel.timerState.isRunning()) {

            // Same chain that onPause runs, made here before restoreLastFragment.
            StopwatchHelper.playAnimationChain(fragment.managerState,
                    fragment.layoutModel.selectAllHandler,
                    fragment.layoutModel.registry);

            try {

                // A null activity makes restoreLastFragment throw, and a host other than
                // MainActivity fails the cast; either way the exception is printed and the click
                // does nothing more.
                MainActivity current = (MainActivity) fragment.getActivity();

                current.restoreLastFragment();

            } catch (Exception ex) {

                ex.printStackTrace();
            }

        } else {

            // Clear and deselect go in one call, ahead of the tier block.
            StopwatchHelper.playAnimationChain(fragment.managerState,
                    fragment.layoutModel.clearAllHandler,
                    fragment.layoutModel.deselectAllHandler,
                    fragment.layoutModel.registry);

            // Shared tier block, as in the other listeners; tierButton5 is not passed.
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

            // Name handlers run last here, after the tier block, whereas SecondaryClickListener
            // runs them before it.
            StopwatchHelper.playAnimationChain(fragment.managerState,
                    fragment.layoutModel.nameClearHandler,
                    fragment.layoutModel.nameSaveHandler,
                    fragment.layoutModel.nameSearchHandler,
                    fragment.layoutModel.registry);
        }
    }
}
