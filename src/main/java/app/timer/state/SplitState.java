/*
 * Binds TimedListState to CachedPage, as RunningState does, with no members of its own.
 */
package app.timer.state;

import app.cache.page.CachedPage;
import app.timer.base.TimedListState;

public class SplitState extends TimedListState<CachedPage> {
}
