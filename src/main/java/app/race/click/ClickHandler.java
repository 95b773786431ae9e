/*
 * Makes one handler serve as the action for holders reached through any of four visitor
 * interfaces, by assigning itself into each holder's action field.
 */
package app.race.click;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.TimedButtonVisitor;
import app.race.listener.Visitor;

/**
 *  Visitor that installs itself as the action of every holder it visits.
 */
public class ClickHandler implements Action, Visitor, SlotVisitor, ButtonVisitor, TimedButtonVisitor {

    /**
     * The button is ignored; only the holder's action changes.
     */
    public void bindButton(ImageButton item, Holder holder) {
        holder.action=this;
    }

    /**
     * None of the setNext overloads keep a reference, so visits never continue on to another
     * visitor.
     */
    public void setNext(ButtonVisitor holder) {

    }
    public void visitHolder(long id, ImageButton item, Holder holder) {
        holder.action = this;
    }

    public void setNext(TimedButtonVisitor holder) {

    }
    public void visitHolder(Holder holder, int index) { holder.action = this;}

    public void setNext(SlotVisitor holder) { }


    public void perform() {}

    public void visitHolder(Holder holder) {
        holder.action=this;
    }

    public void setNext(Visitor holder) { }
}
