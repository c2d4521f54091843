// Stands in for AndroidX's NotificationManagerCompat: its platform manager, and the side channel's lock, manager and
// task. With no side-channel listeners here, the side channel manager's handler drops tasks.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class NotificationManagerCompat {
    public static final Object sLock = new Object();
    public static SideChannelManager sSideChannelManager;
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class NotifyTask {
        public NotifyTask(String packageName, int id, Notification notification) {}
    }

    public static final class SideChannelManager {
        public final Handler mHandler = new Handler(Looper.getMainLooper());

        public SideChannelManager(Context context) {}
    }
}
