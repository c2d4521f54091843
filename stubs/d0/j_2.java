// Stands in for AndroidX's NotificationCompat.BigPictureStyle (h: picture, i: big large icon, j: i is set).
package d0;

import android.app.Notification;
import android.graphics.Bitmap;
import androidx.core.graphics.drawable.IconCompat;
import java.util.function.Supplier;

public final class j_2 implements Supplier<Notification.Style> {
    public IconCompat h, i;
    public boolean j;

    @Override
    public Notification.Style get() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture((Bitmap) h.b);
        if (j) {
            style.bigLargeIcon(i == null ? null : (Bitmap) i.b);
        }
        return style;
    }
}
