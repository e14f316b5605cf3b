/*
 * Drives BatteryBarService through preferences and sticky battery broadcasts, and checks the
 * overlay windows it adds and its foreground notification. battery() commits pending edits before
 * sending the level and idling, so one call applies new settings and a new level together. start()
 * sets overlay permission, sends level 57 and creates the service. views() lists the windows
 * currently added. at() prints gravity, x, y, width and height so a layout compares as one string.
 */
package com.draritro.batteryindicatorfree;

import static android.view.Gravity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FontMetrics.class)
public class OverlayServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    Resources res = app.getResources();
    WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    /**
     * One editor shared by the whole test. A put without commit is applied only by the next
     * battery() call.
     */
    SharedPreferences.Editor ed = AppSession.prefs.edit();
    /**
     * Screen width in pixels. Expected bar widths are fractions of it.
     */
    int w = wm.getDefaultDisplay().getWidth();
    BatteryBarService s;

    void battery(int level, int status) {
        // Committing first means a settings change and a level change can be checked together.
        ed.commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("status", status));
        ShadowLooper.idleMainLooper();
    }

    void start(boolean overlays, int status) {
        ShadowSettings.setCanDrawOverlays(overlays);
        // Sent before the service is created, so it sees level 57 when it registers.
        battery(57, status);
        s = Robolectric.buildService(BatteryBarService.class, new Intent(app, BatteryBarService.class))
                .create().startCommand(0, 1).get();
    }

    List<View> views() { return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews(); }

    /** gravity, x, y, width, height */
    static String at(int... a) { return Arrays.toString(a); }

    static String at(View v) {
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
        return at(p.gravity, p.x, p.y, p.width, p.height);
    }

    int dimen(String name) {
        // Platform dimension looked up by name in the android package, used for the navigation and
        // status bar heights.
        return res.getDimensionPixelSize(res.getIdentifier(name, "dimen", "android"));
    }

    int width(String text) {
        Paint paint = new Paint();
        // Expected width of the notification image: the text measured at size 22 and rounded half
        // up, so 47.5 becomes 48.
        paint.setTextSize(22);
        return (int) (paint.measureText(text) + .5f);
    }

    int width(Notification n) {
        // Inflates the remote views into a throwaway parent to reach the generated bitmap.
        ImageView img = n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.imgStartService);
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void followsSettingsAndLevel() {
        ed.putBoolean("showBatteryBar", true);
        start(true, 3);
        // The colour reaches the bar on commit alone, without a battery event.
        ed.putInt("barColor", 0xFF0000FF).commit();
        assertEquals(0xFF0000FF, ((ColorDrawable) s.barView.getBackground()).getColor());
        // Turning the bar off removes its window.
        ed.putBoolean("showBatteryBar", false).commit();
        assertTrue(views().isEmpty());
        battery(100, 3);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification image width follows the level text, here "100%".
        assertEquals(width("100%"), width(shadowOf(nm).getNotification(BatteryBarService.NOTIFICATION_ID)));
        // After onDestroy, turning the bar back on adds no window.
        s.onDestroy();
        ed.putBoolean("showBatteryBar", true).commit();
        assertTrue(views().isEmpty());
    }

    @Test
    public void bar() {
        // Thickness 7 becomes the window height, and transparency 40 becomes alpha 0.4.
        ed.putBoolean("showBatteryBar", true).putInt("barColor", 0xFF00FF00).putInt("barThickNess", 7)
                .putInt("barTransparency", 40);
        start(true, 3);
        View v = views().get(0);
        assertEquals(1, views().size());
        // Width is 57% of the screen in integer pixels. For example, a 480 px screen gives 480 *
        // 57 / 100 = 273.
        assertEquals(at(TOP | LEFT, 0, 0, w * 57 / 100, 7), at(v));
        assertEquals(0xFF00FF00, ((ColorDrawable) v.getBackground()).getColor());
        assertEquals(0.4f, v.getAlpha(), 0.001f);
        battery(30, 3);
        // A new level resizes the same view in place.
        assertEquals(at(TOP | LEFT, 0, 0, w * 30 / 100, 7), at(v));
    }

    @Test
    public void text() {
        ed.putBoolean("isShowPercentage", true).putInt("percentageTextColor", 0xFFFF0000)
                .putInt("percentageTextSize", 20).putInt("percentageTextX", 33).putInt("percentageTextY", 44);
        start(true, 2);
        TextView t = (TextView) views().get(0);
        // While charging, text follows "57%". Discharging shows "57%" alone.
        assertTrue(t.getText().toString().matches("57%.+"));
        assertEquals(0xFFFF0000, t.getCurrentTextColor());
        // Size 20 is in sp, so the expected pixel size is 20 times scaledDensity.
        assertEquals(20 * res.getDisplayMetrics().scaledDensity, t.getTextSize(), 0.01f);
        // x 33 and y 44 come from the prefs. -2 is WRAP_CONTENT for both sizes.
        assertEquals(at(TOP | LEFT, 33, 44, -2, -2), at(t));
        battery(57, 3);
        assertEquals("57%", t.getText().toString());
        // With showChargingStatue off, charging shows the plain percentage.
        ed.putBoolean("showChargingStatue", false);
        battery(57, 2);
        assertEquals("57%", t.getText().toString());
        ed.putBoolean("isShowPercentage", false);
        battery(57, 2);
        // Turning the text off removes its window at the next battery update.
        assertTrue(views().isEmpty());
    }

    @Test
    public void animation() {
        // Index 3 selects the fourth animation, anim_4.
        ed.putBoolean("enableChargingAnimation", true).putInt("chargingAnimIndex", 3);
        start(true, 2);
        ImageView i = (ImageView) views().get(0);
        assertEquals(R.drawable.anim_4, shadowOf(i.getDrawable()).getCreatedFromResId());
        // The animation window exists only while charging. Discharging removes it.
        battery(57, 3);
        assertTrue(views().isEmpty());
    }

    @Test
    public void notification() {
        ed.putBoolean("showBatteryBar", true).putBoolean("isShowPercentage", true);
        // Without overlay permission no window is added, but the service still posts its
        // foreground notification.
        start(false, 2);
        assertTrue(views().isEmpty());
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("com.example.batteryindicatorfree.notif", n.getChannelId());
        assertEquals(n.FLAG_ONGOING_EVENT, n.flags & n.FLAG_ONGOING_EVENT);
        assertEquals(R.drawable.icn_battery, n.icon);
        // The notification image is the level text "57%".
        assertEquals(width("57%"), width(n));
        // Tapping the image starts BatteryBarService again.
        n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.imgStartService).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(BatteryBarService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void barTypes() {
        ed.putBoolean("showBatteryBar", true).putInt("barThickNess", 6).putInt("barType", 1);
        start(true, 3);
        // Type 1 sits at the bottom, raised by the navigation bar height.
        assertEquals(at(BOTTOM | LEFT, 0, dimen("navigation_bar_height"), w * 57 / 100, 6), at(s.barView));
        ed.putBoolean("showBarBelowNavBar", true);
        battery(100, 3);
        // With showBarBelowNavBar set the bar drops to y 0. At 100% it spans the full width.
        assertEquals(at(BOTTOM | LEFT, 0, 0, w, 6), at(s.barView));
        ed.putInt("barType", 2);
        battery(0, 3);
        // Type 2 is as tall as the status bar. At level 0 its width is 0.
        assertEquals(at(TOP | LEFT, 0, 0, 0, dimen("status_bar_height")), at(s.barView));
        ed.putInt("barType", 3);
        battery(0, 3);
        // Type 3 shows no bar window.
        assertTrue(views().isEmpty());
    }
}
