package c.d.a.b.j;

/**
 * Stand-in for the package-private direct executor of Play-services tasks (TaskExecutors.zzw),
 * which app.race.summary.CodecUtils registers its wait listeners on.
 */
public final class h {

    /** Runs each callback at once, on the thread that completes the task. */
    public static final java.util.concurrent.Executor a = new java.util.concurrent.Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
