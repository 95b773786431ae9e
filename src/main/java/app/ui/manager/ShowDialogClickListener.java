package app.ui.manager;

import android.view.View;

import app.timing.control.TransferDialogFragment;

import b.l.a.j;
import b.l.a.r;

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

        j fm = fragment.j();

        fragmentNew.h0 = false;

        fragmentNew.i0 = true;

        // add the dialog with an empty tag and commit
        r ft = fm.a();
        ft.a(0, fragmentNew, "", 1);
        ft.a();
    }
}
