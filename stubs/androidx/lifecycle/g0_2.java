// Stands in for AndroidX's ProcessLifecycleOwner (o: the instance, l: its lifecycle registry, c: its state).
package androidx.lifecycle;

public final class g0_2 {
    public static final g0_2 o = new g0_2();
    public final Registry l = new Registry();

    public static final class Registry {
        public o_2 c = o_2.CREATED;
    }
}
