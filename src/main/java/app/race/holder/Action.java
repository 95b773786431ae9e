/*
 * Single-method callback that a holder stores and can later perform.
 */
package app.race.holder;

public interface Action {
        public void perform();
}
