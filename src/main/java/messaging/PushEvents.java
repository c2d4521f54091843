package messaging;

import android.content.Context;
import android.content.SharedPreferences;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the events for the web page, and the registration token, in the plugin's preferences.
 */
public final class PushEvents {
    public static final PushEvents INSTANCE = new PushEvents();

    private PushEvents() {}

    /** Appends {type, data} to "events", the JSON array of events the web page reads. */
    public void emit(Context context, String type, JSONObject data) throws JSONException {
        SharedPreferences prefs = prefs(context);
        JSONArray events = new JSONArray(prefs.getString("events", "[]"))
                .put(new JSONObject().put("type", type).put("data", data));
        prefs.edit().putString("events", events.toString()).apply();
    }

    public void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("median_firebase_messaging", Context.MODE_PRIVATE);
    }
}
