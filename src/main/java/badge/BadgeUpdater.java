package badge;

import android.content.Context;
import android.content.Intent;
import co.vellador.android.LaunchActivity;

/**
 * Shows a count on the app's launcher icon, through the launchers' badge broadcast.
 */
public final class BadgeUpdater {
    public static void apply(Context context, int count) {
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", LaunchActivity.class.getName()));
    }
}
