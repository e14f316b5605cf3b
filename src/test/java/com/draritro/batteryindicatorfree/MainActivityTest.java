/*
 * Checks MainActivity's tab strip and start-up choices under Robolectric. The tests cover the
 * titles the indicator shows, that each title click shows the page holding a known view, and that
 * an intent action opens the alarm tab. They also check that overlay permission decides between
 * starting BatteryBarService and opening PermissionActivity. Each test builds the activity through
 * start(), which runs the full setup lifecycle.
 */
package com.draritro.batteryindicatorfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.battery.BatteryAlarmFragment;
import com.draritro.batteryindicatorfree.ui.MainActivity;
import com.draritro.batteryindicatorfree.ui.PermissionActivity;
import java.util.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void eachTitleShowsItsOwnScreen() {
        // A sticky level is present before the info page reads it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
        MainActivity a = start(null);
        List<TextView> titles = ((CommonNavigator) a.magicIndicator.getChildAt(0)).titles;
        List<String> names = new ArrayList<>();
        for (TextView t : titles) names.add(t.getText().toString());
        assertEquals("Battery Bar, Battery Text, Battery Ring, Charging Animation, Battery Alarm, Battery Info",
                String.join(", ", names));
        // One view id per page, in tab order, used to prove the right layout is showing.
        int[] ids = {R.id.switchBatteryBar, R.id.switchShowText, R.id.viewRingColor,
                R.id.switchChargingAnimation, R.id.switchEnableBatteryFullAlarm, R.id.txtBatteryLevel};
        // Page 0 is shown before any click.
        assertNotNull(a.viewPager.findViewById(ids[0]));
        Set<Class<?>> pages = new HashSet<>();
        // Walking from 5 down to 0 changes the page on every click, including the final return to
        // 0.
        for (int i = 5; i >= 0; i--) {
            titles.get(i).performClick();
            assertEquals(i, a.viewPager.getCurrentItem());
            assertNotNull(a.viewPager.findViewById(ids[i]));
            pages.add(a.viewPager.current.getClass());
        }
        // Six distinct classes, so no two tabs share a fragment type.
        assertEquals(6, pages.size());
    }

    @Test
    public void alarmActionOpensAlarmTab() {
        // The action alone picks tab 4. No extras are needed.
        MainActivity a = start(new Intent("enableFullBatteryAlarm"));
        assertEquals(4, a.viewPager.getCurrentItem());
        assertTrue(a.viewPager.current instanceof BatteryAlarmFragment);
    }

    @Test
    public void overlayPermissionDecidesServiceOrPermissionScreen() {
        // Overlay permission is not granted in this state, so start-up opens PermissionActivity
        // and starts no service.
        start(null);
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // Granted before the second start, so the same flow now starts the service and opens
        // nothing.
        ShadowSettings.setCanDrawOverlays(true);
        start(null);
        assertEquals(BatteryBarService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
