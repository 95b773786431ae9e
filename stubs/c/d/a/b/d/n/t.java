package c.d.a.b.d.n;

/**
 * Stand-in for the Play-services common SafeParcelReader, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class t {

    /** The parse failure of a safe parcel. */
    public static class b_2 extends RuntimeException {
        public b_2(String message, android.os.Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
