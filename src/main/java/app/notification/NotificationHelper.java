/*
 * Builds the app's two notifications and registers the channels they post to. On API 26 and later,
 * createNotificationChannels sets up a silent, minimum-importance channel for the battery display
 * and a high-importance one for alarms, and each builder passes the matching channel id to
 * NotificationBuilder. buildBatteryNotification draws the current percentage into a bitmap inside
 * a custom layout. buildAlarmNotification makes an alert that is dismissed when tapped, and its
 * body and buttons broadcast to AlarmServiceReceiver. Options come from AppSession.prefs.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.RemoteViews;

import com.draritro.batteryindicatorfree.AlarmServiceReceiver;
import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.R;
import com.draritro.batteryindicatorfree.ServiceReceiver;
import com.draritro.batteryindicatorfree.ui.MainActivity;

import notifications.NotificationAction;
import notifications.NotificationBuilder;

/**
 * All members shown are static, and the base context given to ContextWrapper is null, so an
 * instance has nothing to delegate Context calls to.
 */
public abstract class NotificationHelper extends ContextWrapper {

    protected NotificationHelper() { super(null); }

    public static NotificationManager notificationManager;

    public static void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 26
            NotificationChannel batteryNotificationChannel = new NotificationChannel(
                "com.example.batteryindicatorfree.notif", "BATTERY INDICATOR CHANNEL",
                NotificationManager.IMPORTANCE_MIN);

            // This keeps the battery channel silent. Once a channel exists, the system keeps these
            // behaviour settings fixed, so changing them here does not reach devices that already
            // have the channel.
            batteryNotificationChannel.enableLights(false);
            batteryNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            batteryNotificationChannel.enableVibration(false);
            batteryNotificationChannel.setSound(null, null);

            // AppSession.appContext must be set before the first call, because
            // getNotificationManager reads it.
            getNotificationManager().createNotificationChannel(batteryNotificationChannel);

            // Create alarm notification channel.
            NotificationChannel alarmNotificationChannel = new NotificationChannel(
                "com.example.batteryindicatorfree.alarm", "BATTERY ALARM CHANNEL",
                NotificationManager.IMPORTANCE_HIGH);
            alarmNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(alarmNotificationChannel);
        }
    }

    /**
     * isLowAlarm chooses between the low-battery and full-battery vibration preferences, and it is
     * unboxed, so it must not be null. A level of 15 shows as "Battery level :15".
     */
    public static Notification buildAlarmNotification(Context context, int level, Boolean isLowAlarm) {
        Intent intent = new Intent(context, AlarmServiceReceiver.class);
        // FLAG_IMMUTABLE gives the mutability that API 31 and later require. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        intent.setAction("action_openApp");

        // Tapping the body broadcasts action_openApp. Request code 123321 keeps it apart from the
        // button below, which uses the same action.
        PendingIntent pending_openApp = PendingIntent.getBroadcast(context, 123321, intent, FLAGS);

        NotificationBuilder builder = new NotificationBuilder(context, "com.example.batteryindicatorfree.alarm");
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength("Battery alarm");
        builder.contentText = NotificationBuilder.limitCharSequenceLength("Battery level :" + level);
        builder.notification.icon = R.drawable.icn_battery;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.contentIntent = pending_openApp;

        if (isLowAlarm) {
            if (AppSession.prefs.getBoolean("lowBatteryAlarmVibrate", false)) {
                // The pattern means wait 500 ms, vibrate 1000, pause 1000, vibrate 1000, pause
                // 1000. On API 26 and later the channel's settings govern vibration instead of
                // this field.
                builder.notification.vibrate = new long[]{500, 1000, 1000, 1000, 1000};
            }
        } else {
            if (AppSession.prefs.getBoolean("fullBatteryAlarmVibrate", false)) {
                builder.notification.vibrate = new long[]{500, 1000, 1000, 1000, 1000};
            }
        }

        intent.setAction("action_openApp");
        // This uses the same action as the body tap but request code 1234, so the system treats it
        // as a separate PendingIntent.
        PendingIntent pending = PendingIntent
            .getBroadcast(context, 1234, intent, FLAGS);
        builder.actions.add(new NotificationAction(R.drawable.nav_alarm, "Update Alarm", pending));

        intent.setAction("action_stop_audio");
        // The request code 1234 is reused, but the new action makes the intent unequal to the
        // previous one, so Stop gets its own PendingIntent.
        pending = PendingIntent
            .getBroadcast(context, 1234, intent, FLAGS);
        builder.actions.add(new NotificationAction(R.drawable.icn_close, "Stop", pending));

        return builder.build();
    }

    public static NotificationManager getNotificationManager() {
        // Application Context
        if (null == notificationManager) {
            notificationManager = (NotificationManager) AppSession.appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Builds the ongoing notification that shows the battery level.
     */
    public static Notification buildBatteryNotification(Context context) {

        // A null receiver only reads the sticky BATTERY_CHANGED broadcast and registers nothing. A
        // missing level gives 0, and a level of 87 becomes "87%".
        String batteryTxt = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"))
            .getIntExtra("level", 0) + "%";
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(22);
        textPaint.setColor(0xFF000000);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent();
        // The ascent is negative, so the baseline sits -ascent below the top. Adding 0.5 before
        // the cast rounds to the nearest pixel: 40.3 gives a width of 40, and an ascent of -20.4
        // with a descent of 5.4 gives a height of 26.
        int width = (int) (textPaint.measureText(batteryTxt) + 0.5f);
        int height = (int) (baseline + textPaint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(batteryTxt, 0, baseline, textPaint);

        RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.bg_service_notification);
        Intent intent = new Intent(context, ServiceReceiver.class);
        int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        intent.setAction("actionStartService");
        bigView.setOnClickPendingIntent(R.id.imgStartService, PendingIntent
            .getBroadcast(context, 270002, intent, FLAGS));
        // RemoteViews calls setImageBitmap by name on the image view when it shows the layout.
        bigView.setBitmap(R.id.imgStartService, "setImageBitmap", image);

        /* Open MainActivity on tap Ntf */
        Intent intentMain = new Intent(context, MainActivity.class);
        // An existing MainActivity is brought back and given the intent instead of a second copy
        // being started.
        intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Without FLAG_UPDATE_CURRENT, an existing matching PendingIntent with request code 0 is
        // reused unchanged.
        int flag = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent onTapOpenNtf = PendingIntent.getActivity(context, 0, intentMain, flag);

        NotificationBuilder mBuilder;

        mBuilder = new NotificationBuilder(context, "com.example.batteryindicatorfree.notif");
        mBuilder.contentIntent = onTapOpenNtf;
        mBuilder.contentView = bigView;
        mBuilder.headsUpContentView = bigView;
        mBuilder.bigContentView = bigView;

        // The notification is ongoing and not auto-cancelled, so tapping it opens the app and
        // leaves it posted.
        mBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        mBuilder.contentTitle = NotificationBuilder.limitCharSequenceLength(context.getString(R.string.app_name));

        // The transparent icon leaves an empty status-bar slot while the notification stays
        // posted.
        if (AppSession.prefs.getBoolean("prefHideStatusIcon", false)) {
            mBuilder.notification.icon = R.drawable.transparent;
        } else {
            mBuilder.notification.icon = R.drawable.icn_battery;
        }
        return mBuilder.build();
    }
}
