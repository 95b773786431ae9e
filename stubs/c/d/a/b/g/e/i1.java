package c.d.a.b.g.e;

/**
 * Stand-in for the identity-clearing callable merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public interface i1<V> {

    V a();
}
