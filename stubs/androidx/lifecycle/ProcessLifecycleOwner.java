// Stands in for AndroidX's ProcessLifecycleOwner: the app process's one lifecycle.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    private final Lifecycle mRegistry = new Lifecycle();

    public static ProcessLifecycleOwner get() {
        return sInstance;
    }

    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
