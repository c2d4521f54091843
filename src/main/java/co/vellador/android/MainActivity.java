/*
 * Starts the web app: builds a config from the initial URL string resource, hands it with
 * preferences to WebAppConfig, then shows a WebView and loads the starting page.
 */
package co.vellador.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import app.webconfig.AppConfig;
import app.webconfig.ConfigBundle;
import app.webconfig.ImplicitConfig;
import app.webconfig.WebAppConfig;
import app.webconfig.WebSettings;
import app.wrap.TaggedWrapper;
import storage.Preferences;

/** The app's screen: the web app in a WebView, at the intent's targetUrl or the initial URL. */
public class MainActivity extends Activity {
    public WebAppConfig webAppConfig;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TaggedWrapper(this);
        String initialUrl = getString(R.string.initial_url);
        // The implicit settings and web settings are all null here, so the derived settings and
        // zoom values are empty.
        ConfigBundle config = new ConfigBundle(new AppConfig(initialUrl),
                new ImplicitConfig(null, null, null, null, null, null, null, null, null, null),
                new WebSettings(null, null));
        webAppConfig = new WebAppConfig(config, new Preferences(this), initialUrl);
        webView = new WebView(this);
        setContentView(webView);
        String targetUrl = getIntent().getStringExtra("targetUrl");
        // The targetUrl extra, which LaunchActivity forwards from a tapped notification, wins;
        // otherwise the page comes from webAppConfig.initialUrl.
        webView.loadUrl(targetUrl != null ? targetUrl : webAppConfig.initialUrl);
    }
}
