// Stands in for AndroidX's notification side channel task (notify).
package d0;

import android.app.Notification;

public final class q_2 {
    public q_2(String packageName, int id, Notification notification) {}
}
