/*
 * Visitor over a button and its holder, linkable to a next visitor.
 */
package app.race.listener;

import android.widget.ImageButton;

import app.race.holder.Holder;

public interface ButtonVisitor {
    void bindButton(ImageButton button, Holder holder);
    void setNext(ButtonVisitor visitor);
}
