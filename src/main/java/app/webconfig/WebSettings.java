package app.webconfig;

/** Web view settings; the zoom override wins over the zoom. */
public final class WebSettings {
    public final Float webViewZoom;
    public final Float webViewZoomOverride;

    public WebSettings(Float webViewZoom, Float webViewZoomOverride) {
        this.webViewZoom = webViewZoom;
        this.webViewZoomOverride = webViewZoomOverride;
    }
}
