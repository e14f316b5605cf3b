/*
 * Handles taps routed from the alarm notification: depending on the broadcast action it opens the
 * app's main screen or the system battery usage screen, and then it always asks AudioService to
 * stop the alarm sound.
 */
package com.draritro.batteryindicatorfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.draritro.batteryindicatorfree.ui.MainActivity;

public class AlarmServiceReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equalsIgnoreCase("action_openApp")) {
            Intent activity = new Intent(context, MainActivity.class);
            activity.setAction("enableFullBatteryAlarm");
            // NEW_TASK is required because the activity is started from a receiver context rather
            // than from an activity; CLEAR_TOP brings an existing MainActivity forward instead of
            // stacking another.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(activity);
        } else if (action.equalsIgnoreCase("action_showBatteryInfo")) {
            Intent activity = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(activity);
        }
        
        // The stop request is sent after either screen is launched, and also for any other action
        // this receiver gets.
        Intent alarmIntent = new Intent(context, AudioService.class);
        alarmIntent.setAction("action_audio_stop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, alarmIntent);
        } else {
            context.startService(alarmIntent);
        }
    }
}
