package c.d.a.b.j;

/**
 * Stand-in for the package-private awaiting listener of Play-services tasks (Tasks.zza): it opens
 * its latch when the task succeeds, fails or is canceled.
 */
public final class i implements com.google.android.gms.tasks.OnSuccessListener<Object>,
        com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener {

    public final java.util.concurrent.CountDownLatch a;

    public i(Object unused) {
        this.a = new java.util.concurrent.CountDownLatch(1);
    }

    @Override
    public void onSuccess(Object result) {
        a.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        a.countDown();
    }

    @Override
    public void onCanceled() {
        a.countDown();
    }
}
