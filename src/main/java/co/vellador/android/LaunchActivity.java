package co.vellador.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: opens MainActivity, handing on the URL of a tapped notification. */
public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(this, MainActivity.class);
        String targetUrl = getIntent().getStringExtra("targetUrl");
        if (targetUrl != null) {
            main.putExtra("targetUrl", targetUrl);
        }
        startActivity(main);
        finish();
    }
}
