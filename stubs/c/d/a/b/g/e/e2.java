package c.d.a.b.g.e;

/**
 * Stand-in for the memoizing Supplier merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class e2<T> implements z1<T> {

    public z1<T> delegate;
    public boolean initialized;
    public T value;

    public e2(z1<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized T a() {
        if (!initialized) {
            value = delegate.a();
            initialized = true;
            delegate = null;
        }
        return value;
    }
}
