package c.d.a.b.h.a;

/**
 * Stand-in for the Play-services measurement logger, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class z3 {

    /** The error channel. */
    public final b4 f = new b4(6);
    /** The warning channel. */
    public final b4 i = new b4(5);

    /** One log channel of the logger. */
    public static class b4 {
        public final int priority;

        public b4(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            android.util.Log.println(priority, "FA", message);
        }

        public void a(String message, Object arg) {
            android.util.Log.println(priority, "FA", message + ": " + arg);
        }

        public void a(String message, Object arg1, Object arg2) {
            android.util.Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
        }
    }
}
