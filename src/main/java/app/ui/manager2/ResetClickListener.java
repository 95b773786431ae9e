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
        // Three chains run in turn: reset, reset list, then the second under-button. Each ends
        // with defaultHandler, and underButton2 uses the same handlers as in the start branch of
        // StartStopClickListener.
        StopwatchHelper.dispatch(fragment.store, fragment.buttonController.resetHandler,
                fragment.buttonController.defaultHandler);
        StopwatchHelper.dispatch(fragment.store, fragment.buttonController.resetListHandler,
                fragment.buttonController.resetListNextHandler, fragment.buttonController.defaultHandler);
        StopwatchHelper.dispatchButton(fragment.store, fragment.underButton2,
                fragment.buttonController.secondButtonHandler, fragment.buttonController.secondButtonNextHandler,
                fragment.buttonController.secondButtonLastHandler, fragment.buttonController.buttonDefaultHandler,
                fragment.buttonController.defaultHandler);
    }
}
