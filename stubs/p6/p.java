// Stands in for kotlin.collections.EmptyMap.
package p6;

public final class p extends java.util.AbstractMap<Object, Object> {
    public static final p g = new p();

    public java.util.Set<Entry<Object, Object>> entrySet() { return java.util.Collections.emptySet(); }
}
