// Stands in for kotlin.collections.EmptyList.
package p6;

public final class o_2 extends java.util.AbstractList<Object> {
    public static final o_2 g = new o_2();

    public Object get(int index) { return java.util.Collections.emptyList().get(index); }

    public int size() { return 0; }
}
