// Stand-in for the support library's ContextCompat.startForegroundService (outside code).
package launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class ServiceLauncher {
    private ServiceLauncher() {}

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
