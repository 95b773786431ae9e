/*
 * Reacts to edits of the manager screen's text field: it removes a typed newline or trims text the
 * timer state disallows, then calls layoutModel.attach with the fragment's managerState and
 * decides whether to hide the keyboard.
 */
package app.ui.manager;

import android.text.Editable;
import android.text.TextWatcher;

public class InputWatcher implements TextWatcher {

    public final ObjectManagerFragment fragment;

    public InputWatcher(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable item) {

        boolean flag = false;

        // Strip the last newline; when input is not allowed, drop the last character instead.
        for (int i = item.length() - 1; i >= 0; i--) {

            if (item.charAt(i) == '\n') {

                item.delete(i, i + 1);

                flag = true;

                break;

            } else if (!fragment.viewModel.timerState.isInputAllowed()) {

                item.delete(i, i + 1);

                break;
            }
        }

        // A newline confirms the entry, so it attaches and then hides the keyboard. Non-empty text
        // such as "Bob" attaches and returns with the keyboard still up. Empty text only hides the
        // keyboard.
        if (flag) {

            fragment.layoutModel.attach(fragment.managerState);

        } else {

            String query = item.toString();

            if (!query.equals("")) {

                fragment.layoutModel.attach(fragment.managerState);

                return;
            }
        }

        fragment.hideKeyboard();
    }
}
