/*
 * Visitor given only a holder, linkable to a next visitor.
 */
package app.race.listener;

import app.race.holder.Holder;

public interface Visitor {
    public void setNext(Visitor visitor);
    public void visitHolder(Holder holder);
}
