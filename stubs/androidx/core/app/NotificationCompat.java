// Stands in for AndroidX's NotificationCompat: its Builder, whose build() makes a real Notification, and its big
// picture and big text styles.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompat {
    public abstract static class Style {
        abstract Notification.Style toPlatformStyle();
    }

    public static class BigPictureStyle extends Style {
        public IconCompat mPictureIcon, mBigLargeIcon;
        public boolean mBigLargeIconSet;

        @Override
        Notification.Style toPlatformStyle() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture((Bitmap) mPictureIcon.mObj1);
            if (mBigLargeIconSet) {
                style.bigLargeIcon(mBigLargeIcon == null ? null : (Bitmap) mBigLargeIcon.mObj1);
            }
            return style;
        }
    }

    public static class BigTextStyle extends Style {
        public CharSequence mBigText;

        @Override
        Notification.Style toPlatformStyle() {
            return new Notification.BigTextStyle().bigText(mBigText);
        }
    }

    public static class Builder {
        public CharSequence mContentTitle, mContentText;
        public final Notification mNotification = new Notification();
        public int mPriority, mNumber, mColor;
        public PendingIntent mContentIntent;
        private final Context mContext;
        private final String mChannelId;
        private Bitmap mLargeIcon;
        private Style mStyle;

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setFlag(int flag, boolean on) {
            mNotification.flags = on ? mNotification.flags | flag : mNotification.flags & ~flag;
        }

        public void setLargeIcon(Bitmap icon) {
            mLargeIcon = icon;
        }

        public void setStyle(Style style) {
            mStyle = style;
        }

        /**
         * Only title, text, small icon, priority, content intent, number, color, large icon, style
         * and flags reach the platform builder here; AndroidX's builder also carries everything
         * else it lets callers set, such as extras, actions and sound.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setContentTitle(mContentTitle).setContentText(mContentText).setSmallIcon(mNotification.icon)
                    .setPriority(mPriority).setContentIntent(mContentIntent).setNumber(mNumber).setColor(mColor)
                    .setLargeIcon(mLargeIcon);
            if (mStyle != null) {
                builder.setStyle(mStyle.toPlatformStyle());
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
