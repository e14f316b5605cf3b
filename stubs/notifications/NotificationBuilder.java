// Stand-in for the support library's NotificationCompat.Builder (outside code): collects the fields, builds through Notification.Builder.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public RemoteViews headsUpContentView;
    public RemoteViews bigContentView;
    /** Holds the icon, vibration pattern and flags the caller sets. */
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        if (notification.icon != 0) {
            b.setSmallIcon(notification.icon);
        }
        b.setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        b.setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        b.setVibrate(notification.vibrate);
        // Title and text go in as they were set; NotificationCompat.Builder trims them with
        // limitCharSequenceLength in its setters, which this stub leaves to the caller.
        b.setContentTitle(contentTitle);
        b.setContentText(contentText);
        b.setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            b.setCustomContentView(contentView);
            b.setCustomHeadsUpContentView(headsUpContentView);
            b.setCustomBigContentView(bigContentView);
        }
        for (NotificationAction a : actions) {
            b.addAction(new Notification.Action.Builder(a.icon, a.title, a.actionIntent).build());
        }
        Notification n = b.build();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            n.contentView = contentView;
            n.bigContentView = bigContentView;
            n.headsUpContentView = headsUpContentView;
        }
        return n;
    }
}
