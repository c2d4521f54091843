// Stands in for AndroidX's IconCompat (b: the bitmap of a bitmap icon).
package androidx.core.graphics.drawable;

public final class IconCompat {
    public Object b;

    public IconCompat(int type) {}
}
