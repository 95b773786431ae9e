package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite Internal.ProtobufList merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public interface c4<E> extends java.util.List<E> {
}
