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
        // When the tracker asks for a restore, the button state is bound first and the previous
        // fragment restored. None of the handler chains below run.
        if (fragment.viewModel.splitTracker.shouldRestoreFragment()) {
            fragment.buttonController.bindState(fragment.store);
            // Any exception from the cast or the restore is only printed, so the click never
            // crashes.
            try {
                ((MainActivity) fragment.g()).restoreLastFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Five chains follow, each ending in defaultHandler. underButton6 gets only its own
            // handler before the two defaults.
            StopwatchHelper.dispatch(fragment.store, fragment.buttonController.startHandler,
                    fragment.buttonController.startNextHandler, fragment.buttonController.defaultHandler);
            StopwatchHelper.dispatchButton(fragment.store, fragment.underButton1,
                    fragment.buttonController.firstButtonHandler, fragment.buttonController.firstButtonNextHandler,
                    fragment.buttonController.firstButtonLastHandler, fragment.buttonController.buttonDefaultHandler,
                    fragment.buttonController.defaultHandler);
            StopwatchHelper.dispatchButton(fragment.store, fragment.underButton2,
                    fragment.buttonController.secondButtonHandler, fragment.buttonController.secondButtonNextHandler,
                    fragment.buttonController.secondButtonLastHandler, fragment.buttonController.buttonDefaultHandler,
                    fragment.buttonController.defaultHandler);
            StopwatchHelper.dispatchButton(fragment.store, fragment.underButton6,
                    fragment.buttonController.sixthButtonHandler, fragment.buttonController.buttonDefaultHandler,
                    fragment.buttonController.defaultHandler);
            StopwatchHelper.dispatch(fragment.store, fragment.buttonController.listHandler,
                    fragment.buttonController.listNextHandler, fragment.buttonController.listLastHandler,
                    fragment.buttonController.defaultHandler);
        }
    }
}
