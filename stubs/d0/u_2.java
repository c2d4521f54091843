// Stands in for AndroidX's NotificationManagerCompat (a: the manager; e, f: side channel lock and manager).
package d0;

import android.app.NotificationManager;
import android.content.Context;

public final class u_2 {
    public static final Object e = new Object();
    public static t_2 f;
    public final NotificationManager a;

    public u_2(Context context) {
        a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
