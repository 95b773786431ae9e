package c.d.a.b.h.a;

/**
 * Stand-in for a Play-services measurement recorder, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class ca {
}
