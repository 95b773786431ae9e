package app.timer.state;

import app.timer.lap.LapTracker;

/**
 * Concrete LapTracker; every interface method it needs is already implemented there.
 */
public class LapState extends LapTracker {
}
