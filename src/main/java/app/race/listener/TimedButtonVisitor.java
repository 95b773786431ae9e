/*
 * Visitor given a time, a button and its holder, linkable to a next visitor.
 */
package app.race.listener;

import android.widget.ImageButton;

import app.race.holder.Holder;

public interface TimedButtonVisitor
{
    void visitHolder(long time, ImageButton button, Holder holder);
    void setNext(TimedButtonVisitor visitor);

}
