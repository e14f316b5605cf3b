/*
 * Fills process-wide static references at startup so other classes, such as AudioService reading
 * alarm tone preferences, can reach the application context and default preferences; notification
 * channels are created here before any notification is built.
 */
package com.draritro.batteryindicatorfree;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draritro.batteryindicatorfree.ui.MainActivity;

import app.notification.NotificationHelper;

public class AppSession extends Application {
    public static Context appContext;
    public static SharedPreferences prefs;
    public static MainActivity mainActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        NotificationHelper.createNotificationChannels();
    }
}
