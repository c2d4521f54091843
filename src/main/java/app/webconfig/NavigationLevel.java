package app.webconfig;

/** A navigation level for the URLs its regex matches. */
public final class NavigationLevel {
    public final String regex;
    public final int level;
    public static final SerializerHolder Companion = new SerializerHolder();

    public NavigationLevel(String regex, int level) {
        this.regex = regex;
        this.level = level;
    }
}
