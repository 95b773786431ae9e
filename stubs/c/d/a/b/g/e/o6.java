package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite Utf8 merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class o6 {

    /** The UTF-8 decoder. */
    public static final o6 a = new o6();

    public String b(byte[] data, int position, int length) {
        return new String(data, position, length, java.nio.charset.StandardCharsets.UTF_8);
    }
}
