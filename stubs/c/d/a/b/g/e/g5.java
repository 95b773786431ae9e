package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite MessageLite merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public interface g5 {

    /** The default instance of this message type. */
    g5 a();
}
