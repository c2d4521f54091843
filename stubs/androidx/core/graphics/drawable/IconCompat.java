// Stands in for AndroidX's IconCompat (mObj1: the bitmap of a bitmap icon).
package androidx.core.graphics.drawable;

public final class IconCompat {
    public static final int TYPE_BITMAP = 1;

    public Object mObj1;

    public IconCompat(int type) {}
}
