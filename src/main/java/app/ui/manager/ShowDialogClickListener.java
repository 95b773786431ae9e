package app.ui.manager;

import android.view.View;

import app.timing.control.TransferDialogFragment;

import androidx.fragment.app.FragmentManager;

/**
 * Click handler for tierButton5.
 */
public class ShowDialogClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ShowDialogClickListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // A new TransferDialogFragment is created on every click, so repeated clicks add further
        // instances.
        TransferDialogFragment fragmentNew =
                new TransferDialogFragment();

        FragmentManager fm = fragment.getFragmentManager();

        // The dialog shows its added opponents on this screen's list.
        fragmentNew.setTargetFragment(fragment, 0);

        // add the dialog with an empty tag and commit
        fragmentNew.show(fm, "");
    }
}
