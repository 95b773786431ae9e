/*
 * Carries one mutable action reference, which starts out null.
 */
package app.race.holder;

public class Holder {
    public Action action;

    public Holder() {
        this.action = null;
    }
}
