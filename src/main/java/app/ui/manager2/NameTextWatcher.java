/*
 * Cleans each edit of the name field, then drives the search animation and the keyboard from the
 * result. The watcher removes the last newline typed. When text entry is off, it instead deletes
 * the final character, which may be that newline. A removed newline plays the search animation and
 * hides the keyboard. Other non-empty text plays the animation and keeps the keyboard, and empty
 * text only hides it.
 */
package app.ui.manager2;

import android.text.Editable;
import android.text.TextWatcher;

import app.stopwatch.helper.StopwatchHelper;

public class NameTextWatcher implements TextWatcher {

    public final ObjectManagerFragment fragment;

    public NameTextWatcher(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // remove a typed newline; without text entry, drop the last character instead
        int length = s.length();
        int i = length - 1;
        boolean hasReturn = false;
        // The scan runs backward from the end. With text entry on, "ab\nc" loses the newline at
        // index 2 and becomes "abc". With it off, the same text loses its final "c" instead.
        while (i >= 0) {
            if (s.charAt(i) != '\n') {
                if (!fragment.viewModel.splitTracker.isTextEntryEnabled()) {
                    s.delete(i, i + 1);
                    break;
                } else {
                    i--;
                }
            } else {
                s.delete(i, i + 1);
                hasReturn = true;
                break;
            }
        }
        if (hasReturn) {
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.searchBinder,
                    fragment.buttonController.sharedState);
        } else if (!s.toString().equals("")) {
            StopwatchHelper.playAnimationChain(fragment.holder, fragment.buttonController.searchBinder,
                    fragment.buttonController.sharedState);
            return;
        }
        fragment.hideKeyboard();
    }
}
