package c.d.a.b.d.q;

/**
 * Stand-in for the Play-services common InstantApps (its class lock), which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class a_2 {
}
