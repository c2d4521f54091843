package app.webconfig;

/** A navigation title for the URLs its regex matches. */
public final class NavigationTitle {
    public final String regex;
    public static final Companion Companion = new Companion();

    public NavigationTitle(String regex) {
        this.regex = regex;
    }

    public static final class Companion {
        public kotlinx.serialization.KSerializer<NavigationTitle> serializer() {
            return NavigationTitleSerializer.INSTANCE;
        }
    }
}
