package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite UnknownFieldSetLite merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class i6 {

    /** The number of fields. */
    public int a;
    /** The tags. */
    public int[] b;
    /** The values. */
    public Object[] c_4;

    public i6() {
        this.a = 0;
        this.b = new int[8];
        this.c_4 = new Object[8];
    }

    public static i6 b() {
        return new i6();
    }

    /** Stores one field under its tag. */
    public void a(int tag, Object value) {
        if (a == b.length) {
            b = java.util.Arrays.copyOf(b, a * 2);
            c_4 = java.util.Arrays.copyOf(c_4, a * 2);
        }
        b[a] = tag;
        c_4[a] = value;
        a++;
    }
}
