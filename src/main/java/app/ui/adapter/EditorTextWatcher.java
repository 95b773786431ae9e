package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.stopwatch.helper.StopwatchHelper;

public class EditorTextWatcher implements TextWatcher {

    public final ObjectManagerFragment panel;

    public EditorTextWatcher(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int startPosition, int countNew, int countOld) { }

    @Override
    public void onTextChanged(CharSequence s, int startPosition, int countOld, int countNew) { }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean newlineRemoved = false;
        int i = editable.length() - 1;
        // scan from the end: drop a typed newline, or while selecting drop the last character
        while (i >= 0) {
            if (editable.charAt(i) == '\n') {
                // Changing the Editable here calls afterTextChanged again, so each pass deletes at
                // most one character.
                editable.delete(i, i + 1);
                newlineRemoved = true;
                break;
            }
            // With sessionSelector.isOpenOnePage() true the scan walks back to the last newline; otherwise
            // only the final character is examined and removed.
            if (!panel.viewModel.sessionSelector.isOpenOnePage()) {
                editable.delete(i, i + 1);
                break;
            }
            i--;
        }
        // Newline removed: animate, then hide the keyboard. Other non-empty text: animate and keep
        // the keyboard. Empty text: only hide it.
        if (newlineRemoved) {
            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.focusButtons.textHelper,
                    panel.focusButtons.stateTracker);
        } else if (!editable.toString().equals("")) {
            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.focusButtons.textHelper,
                    panel.focusButtons.stateTracker);
            return;
        }
        panel.hideKeyboard();
    }
}
