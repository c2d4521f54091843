package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification channels.
 */
public final class NotificationChannels {
    /** Creates the "default" channel; creating it again leaves it as it is. */
    public static void ensureDefault(Context context) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_HIGH));
    }
}
