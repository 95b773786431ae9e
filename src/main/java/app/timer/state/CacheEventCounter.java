/*
 * Binds TimedCounter to CacheEvent items and adds no members.
 */
package app.timer.state;

import app.cache.event.CacheEvent;
import app.timer.counter.TimedCounter;

public class CacheEventCounter extends TimedCounter<CacheEvent> {
}
