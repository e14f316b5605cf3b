/*
 * Plays a looping alarm tone as a started service. Each start command reads which alarm fired from
 * the "currentAlarmFor" extra; on Android 8+ with a battery level extra, the service goes
 * foreground with notification 708 and picks the full- or low-battery tone from preferences. The
 * MediaPlayer is created once and reused: "action_audio_play" starts it, and "action_audio_stop"
 * cancels notification 708, releases the player and stops the service. onCreate also schedules a
 * delayed task 25 seconds after creation.
 */
package com.draritro.batteryindicatorfree;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ServiceCompat;

import sound.CompletionListener;

import app.notification.NotificationHelper;

public class AudioService extends Service {

    public MediaPlayer player;

    /**
     * Selects one of five tone resources (0 to 4) in onStartCommand; it stays 0 unless the
     * preferences are read on Android 8+.
     */
    public int alarmTone = 0;

    public final Handler handler = new Handler();

    /**
     * Only the exact full-battery value selects the full-battery tone and notification; any other
     * value takes the low-battery branch.
     */
    public String alarmFor = "enableFullBatteryAlarm";

    @Override
    public final void onCreate() {
        super.onCreate();

        DelayedTask autoStop = new DelayedTask(11, this);

        // 25000 ms is 25 seconds after the service is first created, independent of later start
        // commands.
        long delay_ms = 25000;
        handler.postDelayed(autoStop, delay_ms);
    }

    @Override
    public final void onDestroy() {
        // Stop comes before release, and both are null-checked because a stop command may already
        // have released the player.
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            if (player != null) {
                player.release();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getExtras() != null){
                // The value persists across commands, so a later intent without extras reuses the
                // previous alarm type.
                alarmFor = intent.getExtras().getString("currentAlarmFor", "enableFullBatteryAlarm");
            }
        }
        Log.e("battery alarm", "currentAlarmFor:"+alarmFor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int batteryLevel = -1;
            if (intent != null) {
                if (intent.getExtras() != null) {
                    batteryLevel = intent.getIntExtra("levelFullBatteryAlarm", -1);
                }
            }
            // -1 means no level was supplied, and in that case the service is not moved to the
            // foreground.
            if (batteryLevel > -1) {
                if (alarmFor.equalsIgnoreCase("enableFullBatteryAlarm")) {
                    alarmTone = AppSession.prefs.getInt("fullBatteryAlarmTone", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ServiceCompat.startForeground(this, 708, NotificationHelper.buildAlarmNotification(getApplicationContext(), batteryLevel, false), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else {
                        startForeground(708, NotificationHelper.buildAlarmNotification(getApplicationContext(), batteryLevel, false));
                    }
                }
                else {
                    alarmTone = AppSession.prefs.getInt("lowBatteryAlarmTone", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ServiceCompat.startForeground(this, 708, NotificationHelper.buildAlarmNotification(getApplicationContext(), batteryLevel, true), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else {
                        startForeground(708, NotificationHelper.buildAlarmNotification(getApplicationContext(), batteryLevel, true));
                    }
                }
            }
        }

        // A player is built only when none exists, so repeated play commands reuse it and a new
        // tone takes effect only after a stop has released the old player.
        if (player == null) {
            switch (alarmTone) {
                case 1:
                    player = MediaPlayer.create(this, R.raw.alarm_magic);
                    break;
                case 2:
                    player = MediaPlayer.create(this, R.raw.alarm_doorbell);
                    break;
                case 3:
                    player = MediaPlayer.create(this, R.raw.alarm_ship_bell);
                    break;
                case 4:
                    player = MediaPlayer.create(this, R.raw.alarm_smoke_alarm);
                    break;
                case 0:
                    player = MediaPlayer.create(this, R.raw.alarm_beep);
                    break;
            }
            player.setLooping(true);
            player.setVolume(100, 100);
        }

        if (intent.getAction().equalsIgnoreCase("action_audio_play")) {
            player.start();
            Log.e("battery alarm", "player.start();");
            player.setOnCompletionListener(new CompletionListener(0, this));
        }

        if (intent.getAction().equalsIgnoreCase("action_audio_stop")) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Id 708 matches the foreground notification posted above, so the notification
            // disappears together with the sound.
            notificationManager.cancel(708);

            if (player != null && player.isPlaying()) {
                player.stop();
            }
            if (player != null) {
                player.release();
                // Clearing the field lets onDestroy and the next start skip the released player.
                player = null;
            }
            stopSelf();
        }
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
