package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite Schema merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public interface t5<T> {

    /** A new message instance. */
    T a();

    /** Merges the bytes from position to limit into the message. */
    void a(T message, byte[] data, int position, int limit, r2 registers) throws f4;

    /** Marks the message immutable. */
    void b(T message);
}
