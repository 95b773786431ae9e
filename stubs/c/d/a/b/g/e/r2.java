package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite ArrayDecoders.Registers merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class r2 {
    /** The last int read. */
    public int a;
    /** The last long read. */
    public long b;
    /** The last object read. */
    public Object c;
}
