/*
 * Cleans each edit to the editor field, then either plays the binder's delete chain or hides the
 * keyboard.
 */
package app.ui.objectmanager;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.toolbar.ToolbarBinder;
import app.stopwatch.helper.StopwatchHelper;

public class EditorTextWatcher implements TextWatcher {
    public final ObjectManagerFragment fragment;

    public EditorTextWatcher(ObjectManagerFragment f) {
        fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The scan runs from the end. With one-page editing open, the last newline anywhere is
        // removed. Otherwise only the last character is checked, and it is removed whether or not
        // it is a newline. Each delete re-enters this method through the watcher.
        boolean newlineFound = false;

        // Removes a typed newline; when editing is not allowed, drops the last character instead.
        for(int i = s.length()-1; i >= 0; --i) {
            if(s.charAt(i) == '\n') {
                newlineFound = true;
                s.delete(i, i+1);
                break;
            }

            if(!fragment.viewModel.sessionTracker.isOpenOnePage()) {
                s.delete(i, i+1);
                break;
            }
        }

        // For example, text ending in a newline loses it, plays the chain and then falls through
        // to hide the keyboard. Non-empty text without a newline plays the chain and keeps the
        // keyboard. Empty text only hides it.
        if(newlineFound) {
            ToolbarBinder binder = fragment.toolbarBinder;
            StopwatchHelper.playAnimationChain(fragment.holder, binder.deleteAction, binder.holder);
        } else if(!s.toString().equals("")) {
            ToolbarBinder binder = fragment.toolbarBinder;
            StopwatchHelper.playAnimationChain(fragment.holder, binder.deleteAction, binder.holder);
            return;
        }

        fragment.hideKeyboard();
    }
}
