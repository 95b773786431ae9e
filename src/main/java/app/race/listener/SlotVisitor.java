/*
 * Visitor given a holder with its index, linkable to a next visitor.
 */
package app.race.listener;

import app.race.holder.Holder;

public interface SlotVisitor {

    void visitHolder(Holder holder, int index);
    void setNext(SlotVisitor visitor);
}
