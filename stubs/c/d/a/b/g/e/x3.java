package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite Internal merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class x3 {

    /** UTF-8. */
    public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.UTF_8;
}
