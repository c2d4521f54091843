// Stands in for AndroidX's Lifecycle.State, in its order.
package androidx.lifecycle;

public enum o_2 {
    CREATED,
    STARTED
}
