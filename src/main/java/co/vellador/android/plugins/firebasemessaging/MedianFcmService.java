/*
 * Turns each incoming Firebase Cloud Messaging message into an optional native notification, a
 * badge update, a "notification_received" plugin event and a package-scoped broadcast; token
 * refreshes are saved, emitted as "token_refreshed" and broadcast the same way. onMessageReceived
 * parses the message once into a PushPayload and hands it to showNotification, which uses
 * resolveChannel, createSoundChannel, downloadBitmap, resolveSmallIcon and buildContentIntent to
 * fill a NotificationCompat builder before posting it. The "median_firebase_messaging" preferences
 * file is shared state: the foreground toggle is read from it and the badge count written to it.
 * push.notificationId() serves as both the posted id and the tap intent's request code, so a
 * repeated id replaces the earlier notification and its intent.
 */
package co.vellador.android.plugins.firebasemessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import co.vellador.android.LaunchActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import badge.BadgeUpdater;

import settings.PluginSettings;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

import messaging.PushPayload;
import messaging.PushEvents;

import channels.NotificationChannels;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

import parsing.MessageParser;

/**
 * Receives FCM messages, shows them as native notifications and reports them, as well as
 * registration token changes, as plugin events.
 */
public final class MedianFcmService extends FirebaseMessagingService {

    private static final String TAG = "MedianFcmService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Pushes carrying a "custom" key are left to another handler.
        if (message.getData().containsKey("custom")) {
            Log.d(TAG, "ignoring non-Acme push to avoid duplicate notification");
            return;
        }
        PushPayload push = MessageParser.parse(message);
        // The process counts as foreground when its lifecycle is STARTED or RESUMED, which means
        // at least one activity is visible.
        boolean foreground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
        // Pushes without a title and a body are not displayed, but still reported as an event.
        String title = push.title, body = push.body;
        // One non-empty field is enough to display. For example, an empty title with a null body
        // gives false.
        boolean render = (title != null && !title.isEmpty()) || (body != null && !body.isEmpty());
        // In the foreground, display follows the foreground_notifications_enabled setting.
        if (render && foreground) {
            boolean enabledByDefault =
                    PluginSettings.getInstance().settings.getMessaging().config.foregroundNotificationsEnabled;
            // The stored user choice wins, and the configured default applies only when the key
            // was never written.
            render = getApplicationContext()
                    .getSharedPreferences("median_firebase_messaging", MODE_PRIVATE)
                    .getBoolean("foreground_notifications_enabled", enabledByDefault);
        }
        if (render) {
            // A skipped display still reports the event and applies the badge below.
            if (!new NotificationManagerCompat(this).mNotificationManager.areNotificationsEnabled()) {
                Log.w("FcmNotificationRenderer", "notifications disabled, skipping display");
                render = false;
            } else {
                showNotification(push);
            }
        }
        // The badge is applied whether or not anything was displayed.
        updateBadge(push);
        try {
            // The event payload is the push's own JSON with two added flags.
            org.json.JSONObject data = push.toJson()
                    .put("foreground", foreground)
                    .put("displayed", render);
            PushEvents.INSTANCE.emit(this, "notification_received", data);
        } catch (JSONException e) {
            // rethrow lets the checked JSONException escape unwrapped, so the method ends there
            // and the broadcast below is not sent.
            throw rethrow(e);
        }
        // Scoped to our own package so other apps' receivers don't get it.
        sendBroadcast(new Intent("co.vellador.android.plugins.firebasemessaging.FCM_EVENT")
                .setPackage(getPackageName()));
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "new registration token");
        PushEvents events = PushEvents.INSTANCE;
        // Persist before emitting the event.
        events.saveToken(this, token);
        try {
            // The token is wrapped in a one-field JSON object.
            events.emit(this, "token_refreshed", new org.json.JSONObject().put("token", token));
        } catch (JSONException e) {
            throw rethrow(e);
        }
        sendBroadcast(new Intent("co.vellador.android.plugins.firebasemessaging.FCM_EVENT")
                .setPackage(getPackageName()));
    }

    private void showNotification(PushPayload push) {
        // The channel is resolved first because the builder's constructor needs the channel id.
        String channelId = resolveChannel(push);
        String imageUrl = push.imageUrl;
        // The download runs synchronously before the notification is built. It can take up to the
        // 5-second connect timeout plus the 5-second read timeout.
        Bitmap bitmap = imageUrl != null ? downloadBitmap(imageUrl) : null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(push.title);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(push.body);
        builder.mNotification.icon = resolveSmallIcon(push.icon);
        Integer priority = push.priority;
        // Without an explicit priority, 1 is used, which is NotificationCompat's PRIORITY_HIGH.
        builder.mPriority = priority != null ? priority.intValue() : 1;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.mContentIntent = buildContentIntent(push);
        Number badge = push.badge;
        if (badge != null) {
            // The raw badge value goes on the notification, while updateBadge clamps negatives
            // separately.
            builder.mNumber = badge.intValue();
        }
        Number color = push.color;
        if (color != null) {
            builder.mColor = color.intValue();
        }
        if (Boolean.TRUE.equals(push.onlyAlertOnce)) {
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        }
        // An image replaces the expanded text. Setting mBigLargeIcon to null with mBigLargeIconSet
        // hides the large icon while the picture is expanded.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            IconCompat picture = new IconCompat(IconCompat.TYPE_BITMAP);
            picture.mObj1 = bitmap;
            style.mPictureIcon = picture;
            style.mBigLargeIcon = null;
            style.mBigLargeIconSet = true;
            builder.setStyle(style);
        } else {
            String body = push.body;
            // BigTextStyle is added only for a non-empty body, so a title-only push keeps the
            // default single-line layout.
            if (body != null && body.length() != 0) {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.mBigText = NotificationCompat.Builder.limitCharSequenceLength(push.body);
                builder.setStyle(style);
            }
        }
        NotificationManagerCompat managerCompat = new NotificationManagerCompat(this);
        int id = push.notificationId();
        Notification notification = builder.build();
        BaseBundle extras = notification.extras;
        // This follows NotificationManagerCompat's own notify path. When the side-channel extra is
        // set, the notification is queued to the side channel manager and any system copy under
        // the same id is cancelled. Otherwise it is posted directly with a null tag.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotificationManagerCompat.NotifyTask task = new NotificationManagerCompat.NotifyTask(getPackageName(), id, notification);
            // Holding sLock means concurrent messages create the shared side channel manager only once.
            synchronized (NotificationManagerCompat.sLock) {
                if (NotificationManagerCompat.sSideChannelManager == null) {
                    NotificationManagerCompat.sSideChannelManager =
                            new NotificationManagerCompat.SideChannelManager(getApplicationContext());
                }
                NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, task).sendToTarget();
            }
            managerCompat.mNotificationManager.cancel(null, id);
        } else {
            managerCompat.mNotificationManager.notify(null, id, notification);
        }
    }

    /** Picks the push's channel if it exists or can be created for its sound, else "default". */
    private String resolveChannel(PushPayload push) {
        String channel = "default";
        // The default channel is ensured on every call, so the "default" fallback returned below
        // always names an existing channel.
        NotificationChannels.ensureDefault(this);
        String sound = push.sound;
        // A custom sound is honoured only through a named channel. Without one, the sound is
        // dropped and "default" is used.
        if (!push.hasChannelId) {
            if (sound != null) {
                Log.w("FcmNotificationRenderer", "sound ignored: a custom sound needs a channel_id to own it");
            }
            return channel;
        }
        String channelId = push.channelId;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(channelId) != null) {
            return channelId;
        }
        // For example, channel_id "promo" that doesn't exist yet, with sound "chime" matching a
        // raw resource, creates and returns "promo". Without that resource, "default" is returned.
        if (sound != null) {
            String created = createSoundChannel(channelId, sound);
            if (created != null) {
                return created;
            }
        }
        Log.w("FcmNotificationRenderer", "channel " + channelId + " does not exist, using default");
        return channel;
    }

    /** Creates a channel playing the raw resource named by sound; null if there is no such resource. */
    private String createSoundChannel(String channelId, String sound) {
        // getIdentifier returns 0 when no raw resource has that name.
        int soundId = getResources().getIdentifier(sound, "raw", getPackageName());
        if (soundId == 0) {
            Log.w("NotificationChannels", "no raw resource named " + sound + ", falling back to the default channel");
            return null;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The existence check is repeated so that an existing channel is never overwritten.
        // Android fixes a channel's sound once it has been created.
        if (manager.getNotificationChannel(channelId) == null) {
            NotificationChannels.ensureDefault(this);
            NotificationChannel defaultChannel = manager.getNotificationChannel("default");
            NotificationChannel channel = new NotificationChannel(channelId, channelId,
                    defaultChannel != null ? defaultChannel.getImportance() : NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + soundId),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build());
            manager.createNotificationChannel(channel);
        }
        return channelId;
    }

    /** Downloads the image, downsampled to fit 1024x512; null on any failure. */
    private Bitmap downloadBitmap(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            HttpURLConnection opened = (HttpURLConnection) new URL(imageUrl).openConnection();
            opened.setConnectTimeout(5000);
            opened.setReadTimeout(5000);
            opened.setDoInput(true);
            opened.connect();
            // connection is assigned only after connect() returns, so the finally block
            // disconnects only an opened connection.
            connection = opened;
            byte[] bytes;
            try (InputStream inputStream = connection.getInputStream()) {
                // The buffer starts at 8192 bytes, or larger if the stream reports more bytes
                // available.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                ByteStreamsKt.copyTo(inputStream, stream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                bytes = stream.toByteArray();
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This bounds-only pass reads the dimensions without allocating pixels. Unreadable
            // data leaves them at zero or below.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                Log.w("FcmNotificationRenderer", "notification image is not a decodable bitmap");
                return null;
            }
            int sampleSize = 1;
            // The sample size doubles until the image fits 1024x512. For example, 3000x1000 tries
            // 1 (3000 > 1024), then 2 (1500 > 1024), and settles on 4 (750x250).
            while (bounds.outWidth / sampleSize > 1024 || bounds.outHeight / sampleSize > 512) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            Log.w("FcmNotificationRenderer", "could not download notification image: ".concat(imageUrl), e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Icons are tried in order: the push's named drawable, the app's ic_notification, then a
     * system info icon. A usable non-zero resource id is therefore always returned.
     */
    private int resolveSmallIcon(String iconName) {
        if (iconName != null) {
            int id = getResources().getIdentifier(iconName, "drawable", getPackageName());
            if (id != 0) {
                return id;
            }
            Log.w("FcmNotificationRenderer", "no drawable named " + iconName + ", falling back to ic_notification");
        }
        int id = getResources().getIdentifier("ic_notification", "drawable", getPackageName());
        if (id == 0) {
            Log.w("FcmNotificationRenderer", "ic_notification missing from the app, falling back to a system icon");
            id = android.R.drawable.ic_dialog_info;
        }
        return id;
    }

    private PendingIntent buildContentIntent(PushPayload push) {
        try {
            // The reflective lookup guards the class reference below. If it fails, mContentIntent
            // stays null and tapping does nothing.
            Class.forName("co.vellador.android.LaunchActivity");
        } catch (ClassNotFoundException e) {
            Log.e("FcmNotificationRenderer", "LaunchActivity not found, notification will not be tappable", e);
            return null;
        }
        Intent intent = new Intent(this, LaunchActivity.class);
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing activity instance at the top
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The full payload travels as a JSON string so the activity can rebuild the push on tap.
        intent.putExtra("median_fcm_payload", push.toJson().toString());
        String targetUrl = push.targetUrl;
        if (targetUrl != null) {
            intent.putExtra("targetUrl", targetUrl);
        }
        // Using the notification id as request code keeps a distinct PendingIntent per
        // notification. UPDATE_CURRENT refreshes the extras when an id repeats, and FLAG_IMMUTABLE
        // is required from Android 12 onward.
        return PendingIntent.getActivity(this, push.notificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void updateBadge(PushPayload push) {
        Number badge = push.badge;
        if (badge == null) {
            return;
        }
        // Negative counts are clamped, so -3 becomes 0 both for the launcher badge and in storage.
        int count = badge.intValue();
        if (count < 0) {
            count = 0;
        }
        try {
            // A launcher that rejects the badge only logs a warning, and the count is still stored
            // below.
            BadgeUpdater.apply(getApplicationContext(), count);
        } catch (Exception e) {
            Log.w("BadgeHelper", "badge count not applied", e);
        }
        SharedPreferences.Editor editor = getApplicationContext()
                .getSharedPreferences("median_firebase_messaging", MODE_PRIVATE)
                .edit();
        // apply() writes asynchronously, so a reader right after this call may still see the old
        // badge_count.
        editor.putInt("badge_count", count);
        editor.apply();
    }

    /** Rethrows a checked exception unchanged. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, so the checked exception needs no
        // throws clause. Callers write "throw rethrow(e)" so that the compiler treats the branch
        // as ending.
        throw (T) thrown;
    }
}
