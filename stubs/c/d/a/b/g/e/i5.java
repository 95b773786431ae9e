package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite MessageSchema merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public abstract class i5<T> implements t5<T> {

    /** Merges a group-encoded message that ends at endGroupTag; returns the position after it. */
    public abstract int a(T message, byte[] data, int position, int limit, int endGroupTag, r2 registers);
}
