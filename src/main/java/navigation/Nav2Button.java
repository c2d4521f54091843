package navigation;

/** A navigation button opening a URL. */
public final class Nav2Button {
    public final String url;

    public Nav2Button(String url) {
        this.url = url;
    }
}
