package c.d.a.b.g.e;

/**
 * Stand-in for the Supplier merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public interface z1<T> {

    T a();
}
