/*
 * Selectable opponent data; adds nothing to Selector beyond its type.
 */
package app.race.opponentinfo;

import app.timer.select.Selector;

public interface OpponentInfo extends Selector {
}
