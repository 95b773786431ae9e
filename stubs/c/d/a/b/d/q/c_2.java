package c.d.a.b.d.q;

/**
 * Stand-in for the Play-services common Wrappers and PackageManagerWrapper, which no served jar offers under a public name. Only what
 * app.race.summary.CodecUtils calls.
 */
public class c_2 {

    public final android.content.Context context;

    public c_2(android.content.Context context) {
        this.context = context;
    }

    public static c_2 b(android.content.Context context) {
        return new c_2(context.getApplicationContext());
    }

    /** Whether the uid owns the package. */
    public boolean a(int uid, String packageName) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages == null) return false;
        for (String name : packages) {
            if (name.equals(packageName)) return true;
        }
        return false;
    }
}
