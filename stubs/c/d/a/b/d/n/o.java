package c.d.a.b.d.n;

/**
 * Stand-in for the Play-services common Objects.ToStringHelper, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class o {

    public final Object instance;
    public final java.util.List<String> fields;

    public o(Object instance, Object unused) {
        this.instance = instance;
        this.fields = new java.util.ArrayList<>();
    }

    /** Adds one name=value pair. */
    public o a(String name, Object value) {
        fields.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return instance.getClass().getSimpleName() + "{" + android.text.TextUtils.join(", ", fields) + "}";
    }
}
