package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite InvalidProtocolBufferException merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class f4 extends java.io.IOException {

    public f4(String message) {
        super(message);
    }

    /** Truncated message. */
    public static f4 a() {
        return new f4("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    /** Negative size. */
    public static f4 b() {
        return new f4("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** Invalid tag. */
    public static f4 c() {
        return new f4("Protocol message contained an invalid tag (zero).");
    }

    /** Invalid end tag. */
    public static f4 e() {
        return new f4("Protocol message end-group tag did not match expected tag.");
    }

    /** Invalid UTF-8. */
    public static f4 f() {
        return new f4("Protocol message had invalid UTF-8.");
    }
}
