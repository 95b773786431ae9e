package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite ByteString merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class s2 {

    /** The empty byte string. */
    public static final s2 c_4 = new s2(new byte[0]);

    public final byte[] bytes;

    public s2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static s2 a(byte[] data, int offset, int length) {
        return new s2(java.util.Arrays.copyOfRange(data, offset, offset + length));
    }

    public static s2 a(String text) {
        return new s2(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public byte a(int index) {
        return bytes[index];
    }

    public int c() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s2 && java.util.Arrays.equals(bytes, ((s2) other).bytes);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(bytes);
    }
}
