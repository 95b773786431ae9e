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
        // These are the start-branch chains of StartStopClickListener with showHandler in place of
        // the start chain. Here the list chain runs before the buttons, and underButton2 is not
        // dispatched.
        StopwatchHelper.dispatch(fragment.store, fragment.buttonController.showHandler,
                fragment.buttonController.defaultHandler);
        StopwatchHelper.dispatch(fragment.store, fragment.buttonController.listHandler,
                fragment.buttonController.listNextHandler, fragment.buttonController.listLastHandler,
                fragment.buttonController.defaultHandler);
        StopwatchHelper.dispatchButton(fragment.store, fragment.underButton1,
                fragment.buttonController.firstButtonHandler, fragment.buttonController.firstButtonNextHandler,
                fragment.buttonController.firstButtonLastHandler, fragment.buttonController.buttonDefaultHandler,
                fragment.buttonController.defaultHandler);
        StopwatchHelper.dispatchButton(fragment.store, fragment.underButton6,
                fragment.buttonController.sixthButtonHandler, fragment.buttonController.buttonDefaultHandler,
                fragment.buttonController.defaultHandler);
    }
}
