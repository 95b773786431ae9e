/*
 * Sets the button's image to the cancel icon. bindButton claims every Holder and keeps the button
 * it was given, so this ends a ButtonVisitor chain. perform must follow a bindButton call, or
 * button is still null.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class CancelButtonState implements Action, ButtonVisitor {

        public ImageButton button = null;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_cancel);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            this.button = button;
            request.action = this;
        }

        public CancelButtonState(SplitsViewModel host) {
        }

        @Override
        public void setNext(ButtonVisitor next) {
        }

    }
