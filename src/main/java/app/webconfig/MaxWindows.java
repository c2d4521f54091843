/*
 * Holds the window limit flag and count, both final once constructed.
 */
package app.webconfig;

/** Window limit settings. */
public final class MaxWindows {
    public final boolean enabled;
    public final int numWindows;
    /**
     * ConfigSerializer builds instances through the constructor.
     */
    public static final ConfigSerializerHolder Companion = new ConfigSerializerHolder();

    public MaxWindows(boolean enabled, int numWindows) {
        this.enabled = enabled;
        this.numWindows = numWindows;
    }
}
