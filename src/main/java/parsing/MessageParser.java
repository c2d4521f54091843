/*
 * Builds a PushPayload from a remote message's data map. String fields are copied as they are;
 * priority and badge become Integers, color goes through Color.parseColor, and only_alert_once
 * becomes a Boolean. Keys that are absent leave their fields null.
 */
package parsing;

import android.graphics.Color;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import messaging.PushPayload;

/**
 * Reads a push's display fields from its data.
 */
public final class MessageParser {
    public static PushPayload parse(RemoteMessage message) {
        Map<String, String> data = message.getData();
        PushPayload push = new PushPayload(data);
        push.title = data.get("title");
        push.body = data.get("body");
        push.imageUrl = data.get("image");
        push.icon = data.get("icon");
        push.sound = data.get("sound");
        // Presence is recorded apart from the value, so a channel_id key stored with a null value
        // still counts as set.
        push.hasChannelId = data.containsKey("channel_id");
        push.channelId = data.get("channel_id");
        push.targetUrl = data.get("targetUrl");
        String value = data.get("priority");
        // A value that is not a decimal integer makes Integer.valueOf, and so parse, throw
        // NumberFormatException.
        push.priority = value != null ? Integer.valueOf(value) : null;
        value = data.get("badge");
        push.badge = value != null ? Integer.valueOf(value) : null;
        // A colour is written as Color.parseColor reads it, e.g. "#ff0000".
        value = data.get("color");
        push.color = value != null ? Color.parseColor(value) : null;
        value = data.get("only_alert_once");
        // Boolean.valueOf gives true only for "true" in any letter case, so values such as "1" or
        // "yes" give false.
        push.onlyAlertOnce = value != null ? Boolean.valueOf(value) : null;
        return push;
    }
}
