// Stands in for AndroidX's NotificationCompat.BigTextStyle (h: the big text).
package d0;

import android.app.Notification;
import java.util.function.Supplier;

public final class k_2 implements Supplier<Notification.Style> {
    public CharSequence h;

    @Override
    public Notification.Style get() {
        return new Notification.BigTextStyle().bigText(h);
    }
}
