package app.race.timer;

import c.c.a.a.f.d;

public final class TimerView extends d {
}
