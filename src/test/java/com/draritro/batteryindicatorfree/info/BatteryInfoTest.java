/*
 * Tests the battery tab against sticky ACTION_BATTERY_CHANGED broadcasts, which supply the battery
 * state. MainActivity is built, switched to tab 5, and the tab's texts, icon and wave are checked
 * after the main looper has run. The test then checks that the tab stops following broadcasts once
 * another tab is chosen or the activity is destroyed. A second test calls updateStatusLabel on a
 * bare fragment to pin its level-to-label thresholds.
 */
package com.draritro.batteryindicatorfree.info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import app.battery.BatteryInfoFragment;
import com.draritro.batteryindicatorfree.R;
import com.draritro.batteryindicatorfree.ui.MainActivity;
import com.gelitenight.waveview.library.WaveView;
import java.time.Duration;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    /**
     * Sticky broadcasts sent on this application persist, so a receiver registered later still
     * receives the most recent one at once.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Temperature and voltage are fixed, and the tab shows them as 86.9F and 4.2V: 305 tenths of a
     * degree is 30.5 °C, 30.5 × 9/5 + 32 = 86.9, and 4200 mV is 4.2 V.
     */
    void battery(int level, int status, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("status", status).putExtra("plugged", plugged)
                .putExtra("temperature", 305).putExtra("voltage", 4200));
    }

    /**
     * Texts are compared in the order level, status, charging, temperature, voltage, and passing
     * fewer texts checks only the leading ones; the icon resource and the wave ratio are checked
     * on every call.
     */
    void shows(View v, int icon, float wave, String... texts) {
        // Advances 11 seconds of virtual time so that posted and delayed UI work on the main
        // looper runs before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        int[] ids = {R.id.txtBatteryLevel, R.id.txtBatteryStatus, R.id.txtBatteryChargingStatus,
                R.id.txtBatteryTemp, R.id.txtBatteryVoltage};
        for (int i = 0; i < texts.length; i++)
            assertEquals(texts[i], ((TextView) v.findViewById(ids[i])).getText().toString());
        ImageView img = v.findViewById(R.id.imgBatteryChargingStatus);
        assertEquals(icon, shadowOf(img.getDrawable()).getCreatedFromResId());
        // Compared with a tolerance of 1e-4 because the ratio is a float, for example level 85
        // giving .85.
        assertEquals(wave, ((WaveView) v.findViewById(R.id.wave)).getWaterLevelRatio(), 1e-4);
    }

    @Test
    public void showsAndFollowsBattery() {
        // Status 2 and plugged 2 are BatteryManager's CHARGING and USB values, which is why the
        // tab expects the USB icon and Plugged-in.
        battery(85, 2, 2);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        ((CommonNavigator) a.magicIndicator.getChildAt(0)).titles.get(5).performClick();
        View v = a.viewPager.current.getView();
        shows(v, R.drawable.icn_usb, .85f, "85", "GOOD", "Plugged-in", "86.9F", "4.2V");
        battery(15, 3, 0);
        // The same view object must still be shown, which proves the new level reached the
        // existing page rather than a rebuilt one.
        assertSame(v, a.viewPager.current.getView());
        // Only three texts are compared because temperature and voltage did not change.
        shows(v, R.drawable.icn_unplug, .15f, "15", "LOW", "Unplugged");

        v.findViewById(R.id.viewAd1).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        // With checkActivities on, startActivity fails for any intent nothing resolves.
        // Registering SETTINGS first and POWER_USAGE_SUMMARY second shows that the button falls
        // back to SETTINGS and prefers POWER_USAGE_SUMMARY once it resolves.
        shadowOf(app).checkActivities(true);
        for (String action : new String[] {"android.settings.SETTINGS", "android.intent.action.POWER_USAGE_SUMMARY"}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), new ResolveInfo());
            v.findViewById(R.id.viewBatteryUsage).performClick();
            assertEquals(action, shadowOf(a).getNextStartedActivity().getAction());
        }
        // Leaving the tab, or the activity ending, unregisters the tab's battery receiver.
        ((CommonNavigator) a.magicIndicator.getChildAt(0)).titles.get(0).performClick();
        battery(50, 3, 0);
        // The old view must still read 15 with a .15 wave after level 50 is sent, because the tab
        // was left.
        shows(v, R.drawable.icn_unplug, .15f, "15");
        ((CommonNavigator) a.magicIndicator.getChildAt(0)).titles.get(5).performClick();
        // Selecting the tab again gives a new view, which picks up the sticky level-50 broadcast.
        v = a.viewPager.current.getView();
        c.destroy();
        battery(60, 3, 0);
        // Level 60 is sent after destroy and must not arrive, so the view keeps the 50 and .5 it
        // got from the sticky broadcast.
        shows(v, R.drawable.icn_unplug, .5f, "50");
    }

    @Test
    public void statusLabelBoundaries() {
        BatteryInfoFragment f = new BatteryInfoFragment();
        f.statusText = new TextView(app);
        // The pairs bracket each cut point: 10 is LOW; 20 and 49 are Draining; 50 and 75 are
        // Moderate; 99 is GOOD; 100 is Fully Charged.
        int[] levels = {10, 20, 49, 50, 75, 99, 100};
        String[] want = {"LOW", "Draining", "Draining", "Moderate", "Moderate", "GOOD", "Fully Charged"};
        for (int i = 0; i < 7; i++) {
            f.updateStatusLabel(levels[i]);
            assertEquals(want[i], f.statusText.getText().toString());
        }
    }
}
