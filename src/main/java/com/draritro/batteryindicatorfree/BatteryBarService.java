/*
 * A foreground service in which the battery receiver and the preference listener both lead to
 * update. update reads the level and charging state, checks the full and low alarms, and, when
 * overlay permission is granted, adds, moves or removes three overlay windows. Each overlay's view
 * field is both its view and its shown flag: place adds a fresh view or updates an existing one,
 * and drop removes it and nulls the field. onStartCommand may run many times, so the registered
 * flag keeps the receiver registered only once. onDestroy undoes both registrations and removes
 * every overlay.
 */
package com.draritro.batteryindicatorfree;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.notification.NotificationHelper;

import util.AppUtils;

/**
 * Keeps the battery overlays (bar, percentage text, charging animation) in step with the battery
 * and the settings, and starts the full/low battery alarms.
 */
public class BatteryBarService extends Service {

    /**
     * One id serves both startForeground and the receiver's notify, so each battery change
     * replaces the foreground notification instead of posting a second one.
     */
    public static final int NOTIFICATION_ID = 707;

    public WindowManager windowManager;
    /**
     * Checked in onDestroy so unregisterReceiver is called only after a real registration.
     */
    public boolean registered;
    // One view per overlay; null while that overlay is not shown.
    public View barView;
    public TextView textView;
    public ImageView animView;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The overlays are updated first, then the notification is rebuilt to show the same
            // battery state.
            update(intent);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
                    NotificationHelper.buildBatteryNotification(BatteryBarService.this));
        }
    };

    // A settings change applies at once to the current battery state; held here, as the
    // preferences keep their listeners weakly.
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = (prefs, key) ->
            update(registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called first on every start, because a service started through startForegroundService
        // must call startForeground promptly.
        startForeground(NOTIFICATION_ID, NotificationHelper.buildBatteryNotification(this));
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered once; later starts pass a null receiver, which only reads the sticky state.
        BroadcastReceiver receiver = registered ? null : batteryReceiver;
        registered = true;
        AppSession.prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        // registerReceiver returns the current sticky battery intent even with a null receiver, so
        // update runs at once instead of waiting for the next broadcast. From Android 13 the
        // registration passes an explicit RECEIVER_EXPORTED flag.
        update(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                : registerReceiver(receiver, filter));
        // START_STICKY has the system recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        AppSession.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        if (registered) {
            unregisterReceiver(batteryReceiver);
            registered = false;
        }
        // drop uses windowManager only for non-null views, and views exist only after
        // updateOverlays has set windowManager, so these calls never reach a null windowManager.
        barView = drop(barView);
        textView = drop(textView);
        animView = drop(animView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Charging means status CHARGING or FULL. */
    public static boolean isCharging(Intent battery) {
        // A missing status extra reads as -1, which counts as not charging.
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Re-reads the settings and applies them to the given battery state. */
    public void update(Intent battery) {
        // When the sticky intent is unavailable, nothing is changed.
        if (battery == null) return;
        // A missing level extra reads as 0, which can meet the low-battery threshold.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        boolean charging = isCharging(battery);
        // Alarms are checked even when overlay permission is missing; only the overlays depend on
        // it.
        checkAlarm(AppSession.prefs, level, charging);
        if (AppUtils.canDrawOverlays(this)) {
            updateOverlays(AppSession.prefs, level, charging);
        }
    }

    /** The enabling key of the alarm the battery calls for, or null when neither holds. */
    public static String alarmFor(SharedPreferences prefs, int level, boolean charging) {
        // Example: full alarm enabled, charging, level 99, default threshold 99 gives the full
        // key. The two checks need opposite charging states, so at most one of them can hold.
        if (prefs.getBoolean("enableFullBatteryAlarm", false) && charging
                && level >= prefs.getInt("levelFullBatteryAlarm", 99)) {
            return "enableFullBatteryAlarm";
        }
        // Example: low alarm enabled, unplugged, level 20, default threshold 20 gives the low key.
        if (prefs.getBoolean("enableLowBatteryAlarm", false) && !charging
                && level <= prefs.getInt("levelLowBatteryAlarm", 20)) {
            return "enableLowBatteryAlarm";
        }
        return null;
    }

    /** Fires an alarm only while "lastAlarmTime" is absent; re-arms once no alarm condition holds. */
    public void checkAlarm(SharedPreferences prefs, int level, boolean charging) {
        // lastAlarmTime works as a latch. Example: unplugged at 20 plays once; 19 and 18 stay
        // silent; plugging in clears the latch; unplugging again at 18 plays again.
        String alarm = alarmFor(prefs, level, charging);
        if (alarm == null) {
            if (prefs.contains("lastAlarmTime")) prefs.edit().remove("lastAlarmTime").commit();
        } else if (!prefs.contains("lastAlarmTime")) {
            Intent intent = new Intent(this, AudioService.class);
            intent.setAction("action_audio_play");
            intent.putExtra("currentAlarmFor", alarm);
            // The current level is sent under the full-alarm key name, whichever alarm fired.
            intent.putExtra("levelFullBatteryAlarm", level);
            ContextCompat.startForegroundService(this, intent);
            // The latch is set right after the audio is started, and commit writes it
            // synchronously.
            prefs.edit().putLong("lastAlarmTime", System.currentTimeMillis()).commit();
        }
    }

    /** Overlay window params; location 0 measures y from the top edge, 1 from the bottom edge. */
    public static WindowManager.LayoutParams overlayParams(int width, int height, int x, int y, int location) {
        // The overlays take no touches or focus, so taps reach the apps underneath.
        // FLAG_LAYOUT_IN_SCREEN lets them be placed over the status bar area.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        // With BOTTOM gravity, y is measured upward from the bottom edge.
        params.gravity = (location == 1 ? Gravity.BOTTOM : Gravity.TOP) | Gravity.LEFT;
        params.x = x;
        params.y = y;
        return params;
    }

    /** y from the bottom edge sits above the navigation bar unless belowNavBar puts it over it. */
    public static int edgeY(int y, int location, boolean belowNavBar, int navBarHeight) {
        // Example: location 1, y 10, navBarHeight 48, belowNavBar false gives 58. Location 0
        // returns y unchanged.
        return location == 1 && !belowNavBar ? y + navBarHeight : y;
    }

    /** Bar params for barType 0 top, 1 bottom, 2 fill (status bar high); null for 3 (off). */
    public static WindowManager.LayoutParams barParams(int type, int level, int screenWidth, int thickness,
            int statusBarHeight, int navBarHeight, boolean belowNavBar) {
        // Example: width 1080 at level 45 gives 1080*45/100 = 486 px. The multiplication comes
        // first so the integer division does not truncate the level to 0.
        int length = screenWidth * level / 100;
        switch (type) {
            case 0:
                return overlayParams(length, thickness, 0, 0, 0);
            case 1:
                // Sits on the bottom edge, lifted above the navigation bar unless belowNavBar is
                // set.
                return overlayParams(length, thickness, 0, edgeY(0, 1, belowNavBar, navBarHeight), 1);
            case 2:
                // Uses the status bar height as its thickness, so the bar fills the top strip.
                return overlayParams(length, statusBarHeight, 0, 0, 0);
            default:
                return null;
        }
    }

    public static String percentageText(int level, boolean charging, boolean showCharging) {
        // Example: level 80, charging, showCharging true gives "80% ⚡"; not charging gives "80%".
        return level + "%" + (charging && showCharging ? " ⚡" : "");
    }

    public void updateOverlays(SharedPreferences prefs, int level, boolean charging) {
        // Fetched on first use. place and drop rely on it being set here.
        if (windowManager == null) windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are read on every update, so a rotation changes the width used for the bar
        // length and the default x.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // 0 when the platform has no such dimension, and then bottom offsets are not lifted.
        int navBar = androidDimen("navigation_bar_height");

        // A barType outside 0 to 2 gives null, which removes the bar just as showBatteryBar false
        // does.
        WindowManager.LayoutParams bar = !prefs.getBoolean("showBatteryBar", false) ? null
                : barParams(prefs.getInt("barType", 0), level, width, prefs.getInt("barThickNess", 5),
                        androidDimen("status_bar_height"), navBar, prefs.getBoolean("showBarBelowNavBar", false));
        if (bar == null) {
            barView = drop(barView);
        } else {
            // fresh chooses between adding and updating: WindowManager throws when a view is added
            // twice or updated before it is added.
            boolean fresh = barView == null;
            if (fresh) barView = new View(this);
            barView.setBackgroundColor(prefs.getInt("barColor", getResources().getColor(R.color.colorAccent)));
            // Example: 100 gives alpha 1.0, fully opaque; 50 gives 0.5.
            barView.setAlpha(prefs.getInt("barTransparency", 100) / 100f);
            place(barView, fresh, bar);
        }

        if (!prefs.getBoolean("isShowPercentage", false)) {
            textView = drop(textView);
        } else {
            boolean fresh = textView == null;
            if (fresh) textView = new TextView(this);
            textView.setText(percentageText(level, charging, prefs.getBoolean("showChargingStatue", true)));
            // The default -1, read as an ARGB int, is opaque white.
            textView.setTextColor(prefs.getInt("percentageTextColor", -1));
            // The size is in sp, so it follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("percentageTextSize", 12));
            int location = prefs.getInt("percentageTextLocation", 0);
            int y = edgeY(prefs.getInt("percentageTextY", 48), location,
                    prefs.getBoolean("showTextBelowNavBar", false), navBar);
            // The window wraps the text, and with LEFT gravity the default x places the text's
            // left edge at mid-screen.
            place(textView, fresh, overlayParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, prefs.getInt("percentageTextX", width / 2), y, location));
        }

        // The animation shows only while charging, so unplugging removes it at the next battery
        // update.
        if (!charging || !prefs.getBoolean("enableChargingAnimation", false)) {
            animView = drop(animView);
        } else {
            boolean fresh = animView == null;
            if (fresh) animView = new ImageView(this);
            animView.setImageResource(AppUtils.getAnimationDrawable(prefs.getInt("chargingAnimIndex", 0)));
            // Each step of the index turns the image 90 degrees; for example, 2 gives 180.
            animView.setRotation(prefs.getInt("chargingAnimRotateIndex", 0) * 90f);
            // One value gives both width and height in px, so the window is square.
            int size = prefs.getInt("chargingAnimSize", 170);
            int location = prefs.getInt("chargingAnimLocation", 1);
            // By default y is half the screen height, measured from the bottom under the default
            // location 1.
            int y = edgeY(prefs.getInt("chargingAnimY", height / 2), location,
                    prefs.getBoolean("showChargingBelowNavBar", false), navBar);
            place(animView, fresh, overlayParams(size, size, prefs.getInt("chargingAnimX", width / 2), y, location));
        }
    }

    /** Adds the view the first time, moves it after. */
    public void place(View view, boolean fresh, WindowManager.LayoutParams params) {
        if (fresh) windowManager.addView(view, params);
        else windowManager.updateViewLayout(view, params);
    }

    /** Removes a shown overlay; returns null for its field. */
    public <T extends View> T drop(T view) {
        // Only a shown view is removed. The caller assigns the returned null back to the field,
        // which marks the overlay as gone.
        if (view != null) windowManager.removeView(view);
        return null;
    }

    /** A dimension of the "android" package in px, 0 when absent. */
    public int androidDimen(String name) {
        int id = getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which gives a size of 0.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
