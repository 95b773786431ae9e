package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite IntArrayList merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class y3 extends java.util.ArrayList<Integer> implements c4<Integer> {

    /** Appends one int. */
    public void d(int value) {
        add(value);
    }
}
