// Stands in for AndroidX's NotificationCompat.Builder; a() builds a real Notification.
package d0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import java.util.function.Supplier;

public final class l_2 {
    public CharSequence e, f;
    public final Notification s = new Notification();
    public int j, i, o;
    public PendingIntent g;
    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private Supplier<Notification.Style> style;

    public l_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(int flag, boolean on) {
        s.flags = on ? s.flags | flag : s.flags & ~flag;
    }

    public void d(Bitmap icon) {
        largeIcon = icon;
    }

    public void e(Supplier<Notification.Style> style) {
        this.style = style;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(e).setContentText(f).setSmallIcon(s.icon).setPriority(j)
                .setContentIntent(g).setNumber(i).setColor(o).setLargeIcon(largeIcon);
        if (style != null) {
            builder.setStyle(style.get());
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
