// Stands in for AndroidX's notification side channel manager; with no side-channel listeners here, its handler drops tasks.
package d0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class t_2 {
    public final Handler b = new Handler(Looper.getMainLooper());

    public t_2(Context context) {}
}
