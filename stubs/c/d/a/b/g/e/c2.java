package c.d.a.b.g.e;

/**
 * Stand-in for the serializable memoizing Supplier merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class c2<T> implements z1<T>, java.io.Serializable {

    public final z1<T> delegate;
    public transient boolean initialized;
    public transient T value;

    public c2(z1<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized T a() {
        if (!initialized) {
            value = delegate.a();
            initialized = true;
        }
        return value;
    }
}
