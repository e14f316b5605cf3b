/*
 * Robolectric tests of the battery alarm path. The alarm tab writes switches, levels and tone to
 * AppSession.prefs. BatteryBarService reads sticky ACTION_BATTERY_CHANGED broadcasts and, when an
 * alarm level is reached, starts AudioService with action_audio_play. AudioService plays the tone,
 * posts notification 708, and stops through its actions or after 25 s. Every check on started
 * services takes the next entry from ShadowApplication's queue, so the order of calls matters.
 * Status 2 is BatteryManager's charging and 3 is discharging.
 */
package com.draritro.batteryindicatorfree;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.widget.SeekBar;
import app.battery.BatteryAlarmFragment;
import com.draritro.batteryindicatorfree.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FontMetrics.class, AlarmTest.Pending.class})
public class AlarmTest {
    // Robolectric gap: a PendingIntent keeps its own copy of its Intent on a device
    @Implements(PendingIntent.class)
    public static class Pending extends ShadowPendingIntent {
        /**
         * Delegating with new Intent(i) keeps later changes to i from reaching what send()
         * delivers.
         */
        @Implementation protected static PendingIntent getBroadcast(Context c, int r, Intent i, int f) {
            return ShadowPendingIntent.getBroadcast(c, r, new Intent(i), f);
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication sa = shadowOf(app);
    SharedPreferences p = AppSession.prefs;
    // The initializer below makes every media source report 30000 ms, so a non-looping player
    // completes after 30 s of idled looper time.
    String full = "enableFullBatteryAlarm", low = "enableLowBatteryAlarm", at = "lastAlarmTime";
    { ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(30000, 0)); }

    Intent battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status));
        // Lets registered receivers handle the broadcast before the started-service queue is read.
        idleMainLooper();
        // Null when this level and status started no alarm. rearm() treats that as no alarm.
        return sa.getNextStartedService();
    }

    Intent start() {
        p.edit().putBoolean(full, true).commit();
        // Sent before the service exists. Being sticky, the broadcast still reaches the service
        // when it registers, so the full alarm fires at 99.
        battery(99, 2);
        // Flags 0 and start id 1.
        buildService(BatteryBarService.class).create().startCommand(0, 1);
        return sa.getNextStartedService();
    }

    AudioService play(Intent i) {
        // Runs onCreate and then onStartCommand with the given intent, and returns the live
        // service for inspection.
        return buildService(AudioService.class, i).create().startCommand(0, 1).get();
    }

    @Test
    public void tab() {
        var a = buildActivity(MainActivity.class).setup().get();
        // Position 4 is the alarm page.
        a.viewPager.setCurrentItem(4);
        var f = (BatteryAlarmFragment) a.viewPager.current;
        int[] ids = {R.id.switchEnableBatteryFullAlarm, R.id.viewEnableBatteryLowAlarm,
                R.id.viewEnableBatteryFullAlarm, R.id.switchEnableBatteryLowAlarm};
        // Any value works here. The check after the loop only needs toggling an alarm to remove
        // the key.
        p.edit().putLong(at, 1).commit();
        // The clicks go full switch, low row, full row, low switch. The first two turn alarms on
        // and the last two turn them off. The default, i > 1, is always the opposite of the
        // expected value, so a missing key fails.
        for (int i = 0; i < 4; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(i < 2, p.getBoolean(i % 2 == 0 ? full : low, i > 1));
        }
        assertFalse(p.contains(at));
        SeekBar fb = a.findViewById(R.id.seekbarBatteryFullAlarmLevel), lb = a.findViewById(R.id.seekbarBatteryLowAlarmLevel);
        // Packs both bars into one number: 9920 means a full level of 99 and a low level of 20 by
        // default.
        assertEquals(9920, fb.getProgress() * 100 + lb.getProgress());
        fb.setProgress(90);
        lb.setProgress(15);
        // Moving the seekbars saves 90 and 15 right away, with no confirm step.
        assertEquals(9015, p.getInt("levelFullBatteryAlarm", 0) * 100 + p.getInt("levelLowBatteryAlarm", 0));
        a.findViewById(R.id.viewAlarmToneFull).performClick();
        var d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Title and item count joined: five tones are offered.
        assertEquals("Choose alarm tone5", d.getTitle() + "" + d.getAdapter().getCount());
        // Choosing item 3 saves index 3, shows "Ship bell" and starts a preview player.
        d.clickOnItem(3);
        assertEquals("3Ship bell", p.getInt("fullBatteryAlarmTone", 0) + "" + f.fullToneText.getText());
        var m = shadowOf(f.alarmPlayer);
        assertEquals(R.raw.alarm_ship_bell, m.getSourceResId());
        // 31 s passes the 30 s fake duration. Completion puts the player in END and clears
        // alarmPlayer.
        idleMainLooper(31, SECONDS);
        assertEquals("END", m.getState() + "");
        assertNull(f.alarmPlayer);
    }

    @Test
    public void trigger() {
        var i = start();
        // Expects the play action aimed at AudioService, naming the full alarm and carrying level
        // 99.
        assertEquals(".AudioService action_audio_play " + full + 99, i.getComponent().getShortClassName() + " "
                + i.getAction() + " " + i.getStringExtra("currentAlarmFor") + i.getIntExtra("levelFullBatteryAlarm", 0));
    }

    @Test
    public void rearm() {
        p.edit().putBoolean(low, true).commit();
        start();
        // Pairs of level and status. Full fires again at 99 only after a discharging step at 99.
        // Low fires at 20, and again at 15 after a charging step. No other step fires.
        int[] level = {100, 99, 99, 21, 20, 15, 15}, status = {2, 3, 2, 3, 3, 2, 3};
        String[] want = {null, null, full, null, low, null, low};
        for (int k = 0; k < 7; k++) {
            var i = battery(level[k], status[k]);
            assertEquals(want[k], i == null ? null : i.getStringExtra("currentAlarmFor"));
        }
    }

    @Test
    public void sound() {
        // Tone 3 is the ship bell. Vibration is turned on for the full alarm only.
        p.edit().putInt("fullBatteryAlarmTone", 3).putBoolean("fullBatteryAlarmVibrate", true).commit();
        var s = play(start());
        var n = shadowOf(s).getLastForegroundNotification();
        // Id 708, text giving the level, and actions in the order Update Alarm then Stop.
        // actions() relies on that order.
        assertEquals("708 Battery level :99 Update Alarm Stop", shadowOf(s).getLastForegroundNotificationId() + " "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + n.actions[0].title + " " + n.actions[1].title);
        assertNotNull(n.vibrate);
        // The tone loops until stopped instead of ending at the 30 s fake duration.
        assertTrue(s.player.isPlaying() && s.player.isLooping());
        assertEquals(R.raw.alarm_ship_bell, shadowOf(s.player).getSourceResId());
        // The queue entry read next is whatever was started after low is enabled at level 20. It
        // must play the beep.
        battery(20, 3);
        p.edit().putBoolean(low, true).commit();
        s = play(sa.getNextStartedService());
        // No vibrate preference exists for the low alarm, so the notification carries no pattern.
        assertNull(shadowOf(s).getLastForegroundNotification().vibrate);
        assertEquals(R.raw.alarm_beep, shadowOf(s.player).getSourceResId());
    }

    @Test
    public void actions() throws Exception {
        // opens holds the action of the activity each stop path should open. Update Alarm and the
        // tap both open the alarm tab's action. The battery-info broadcast opens the platform's
        // power usage screen.
        Intent play = start(), tab = null;
        String[] opens = {null, null, full, full, Intent.ACTION_POWER_USAGE_SUMMARY};
        // 0: 25 s after creation (none before), 1: Stop, 2: Update Alarm, 3: tap, 4: action_showBatteryInfo
        for (int k = 0; k < 5; k++) {
            var s = play(play);
            var n = shadowOf(s).getLastForegroundNotification();
            var m = shadowOf(s.player);
            // For k from 1 to 3, the array picks Stop (actions[1]), Update Alarm (actions[0]) and
            // the content tap. For k = 0, idling 24 s leaves the service 1 s short of its 25 s
            // limit.
            if (k > 3) app.sendBroadcast(new Intent("action_showBatteryInfo").setClass(app, AlarmServiceReceiver.class));
            else if (k > 0) new PendingIntent[] {n.actions[1].actionIntent, n.actions[0].actionIntent, n.contentIntent}[k - 1].send();
            else idleMainLooper(24, SECONDS);
            // No stop intent is started yet. It appears only after the looper advances one more
            // second.
            assertNull(sa.getNextStartedService());
            idleMainLooper(1, SECONDS);
            var opened = sa.getNextStartedActivity();
            assertEquals(opens[k], opened == null ? null : opened.getAction());
            if (k == 2) tab = opened;
            // ShadowApplication only records started services, so the stop intent the path
            // produced is handed to the same instance by hand, as start id 2.
            s.onStartCommand(sa.getNextStartedService(), 0, 2);
            // After the stop, the player has ended, notification 708 is cancelled and the service
            // stopped itself.
            assertEquals("END", m.getState() + "");
            assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(708));
            assertTrue(shadowOf(s).isStoppedBySelf());
            // Idling past another 25 s shows the timeout was cancelled by the stop.
            idleMainLooper(25, SECONDS);
            assertNull(sa.getNextStartedService());
        }
        // The intent saved from Update Alarm must open MainActivity on tab 4.
        assertEquals(4, buildActivity(MainActivity.class, tab).setup().get().viewPager.getCurrentItem());
    }
}
