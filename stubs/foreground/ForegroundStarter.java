// Stand-in for the support library's ServiceCompat.startForeground (outside code): id 708, media-playback type on Q+.
package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

public final class ForegroundStarter {
    private static final int NOTIFICATION_ID = 708;

    private ForegroundStarter() {}

    public static void startForeground(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
