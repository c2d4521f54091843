package messaging;

import java.util.Map;
import org.json.JSONObject;

/**
 * A push: its data and the display fields read from it.
 */
public final class PushPayload {
    private final Map<String, String> data;
    public String title, body, imageUrl, icon, sound, channelId, targetUrl;
    public Integer priority;
    public Number badge, color;
    public Boolean onlyAlertOnce;
    public boolean hasChannelId;

    public PushPayload(Map<String, String> data) {
        this.data = data;
    }

    public JSONObject toJson() {
        return new JSONObject(data);
    }

    /** Equal data gives an equal id, so a repeated push replaces its notification. */
    public int notificationId() {
        return data.hashCode();
    }
}
