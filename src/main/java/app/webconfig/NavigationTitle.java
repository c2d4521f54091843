package app.webconfig;

/** A navigation title for the URLs its regex matches. */
public final class NavigationTitle {
    public final String regex;
    public static final Companion Companion = new Companion();

    public NavigationTitle(String regex) {
        this.regex = regex;
    }

    public static final class Companion {
        public v7.a_2 serializer() {
            return NavigationTitleSerializer.INSTANCE;
        }
    }
}
