package c.d.a.b.g.e;

/**
 * Stand-in for the protobuf-lite GeneratedMessageLite merged into Play-services measurement, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public abstract class v3 implements g5 {

    /** The unknown fields kept with the message. */
    public i6 zzb;

    /** Calls the accessor on the message. */
    public static Object a(java.lang.reflect.Method method, Object object, Object... args) {
        try {
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", e.getCause());
        }
    }

    /** A message with extensions. */
    public abstract static class d extends v3 {
        public b4 zzc;
    }

    /** The descriptor of one extension. */
    public static class c_2 {
    }

    /** The extension set of an extendable message. */
    public static class b4 {
        public final java.util.Map<c_2, Object> fields = new java.util.TreeMap<>();

        public java.util.Iterator<java.util.Map.Entry<c_2, Object>> b() {
            return fields.entrySet().iterator();
        }
    }
}
