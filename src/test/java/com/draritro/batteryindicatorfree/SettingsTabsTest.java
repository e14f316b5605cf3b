/*
 * Drives MainActivity's settings tabs by clicking their views, and checks what is saved in
 * AppSession.prefs, which services start and which views show. tab() clicks a title and returns
 * the shown page's root view. sw() clicks a view, then checks a boolean preference and whether
 * BatteryBarService started. seek() moves a seekbar to 7 and expects 7 saved. pick() chooses the
 * preset at index 4 and confirms with OK. radios() cycles radio buttons and checks the stored
 * index, the checked state, and a row shown only for index 1.
 */
package com.draritro.batteryindicatorfree;

import static android.view.View.*;
import static com.draritro.batteryindicatorfree.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;
import colorpicker.ColorPresets;
import com.draritro.batteryindicatorfree.ui.MainActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The bar, text, ring and charging animation tabs, the colour picker, the unlock popup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {
  /**
   * A field initializer, so JUnit builds a fresh activity for every test method.
   */
  MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
  SharedPreferences p = AppSession.prefs;
  ShadowApplication s = shadowOf(a.getApplication());

  View tab(int i) {
    ((CommonNavigator) ((ViewGroup) a.magicIndicator).getChildAt(0)).titles.get(i).performClick();
    return a.viewPager.current.getView();
  }

  void c(View v, int id) {
    v.findViewById(id).performClick();
  }

  AlertDialog d() {
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  void ok(AlertDialog d) {
    // -1 is DialogInterface.BUTTON_POSITIVE. Idling runs work the click posted.
    d.getButton(-1).performClick();
    ShadowLooper.idleMainLooper();
  }

  void sw(View v, int id, String k, boolean on, boolean starts) {
    c(v, id);
    // The default !on makes a missing key fail the check.
    assertEquals(on, p.getBoolean(k, !on));
    Intent i = s.getNextStartedService();
    // When starts is false, the check passes if nothing started or if the start was some other
    // service.
    assertEquals(starts, i != null && i.getComponent().getClassName().endsWith("BatteryBarService"));
  }

  void below(View v, int row, String k) {
    // The row turns the option on. Its checkbox then turns it off again.
    sw(v, row, k, true, false);
    sw(v, chkBelowNavBar, k, false, false);
  }

  void seek(View v, int id, String k) {
    ((SeekBar) v.findViewById(id)).setProgress(7);
    assertEquals(7, p.getInt(k, 0));
  }

  void vis(View v, int want, int... ids) {
    for (int id : ids) assertEquals(want, v.findViewById(id).getVisibility());
  }

  int pick(View v, int row) {
    // Clicks grid position 4, so ColorPresets.colors[4] is the colour expected to be saved.
    c(v, row);
    ((GridView) shadowOf(d()).getView()).performItemClick(null, 4, 4);
    ok(d());
    return ColorPresets.colors[4];
  }

  void radios(View v, String k, int row, int... ids) {
    // n runs from 1 to twice the count, so i = n % count visits each index twice ending on 0. Four
    // ids give 1, 2, 3, 0, 1, 2, 3, 0.
    for (int n = 1; n <= 2 * ids.length; n++) {
      int i = n % ids.length;
      c(v, ids[i]);
      assertEquals(i, p.getInt(k, -1));
      for (int j = 0; j < ids.length; j++) assertEquals(i == j, ((Checkable) v.findViewById(ids[j])).isChecked());
      // The below-navigation-bar row is visible only when index 1 is chosen.
      vis(v, i == 1 ? VISIBLE : GONE, row);
    }
  }

  @Test
  public void batteryBarTab() {
    View v = tab(0);
    // Both the row and the switch toggle showBatteryBar. Only turning it on starts the service.
    sw(v, viewShowBatteryBar, "showBatteryBar", true, true);
    sw(v, switchBatteryBar, "showBatteryBar", false, false);
    sw(v, switchBatteryBar, "showBatteryBar", true, true);
    below(v, viewBarBelowNavBar, "showBarBelowNavBar");
    seek(v, seekbarThickNess, "barThickNess");
    seek(v, seekbarTransparency, "barTransparency");
  }

  @Test
  public void batteryTextTab() {
    View v = tab(1);
    int[] rows = {viewBottomTextSetting, viewShowChargingStatus, viewTextColor,
        viewPercentageTextSize, viewTextPositionX, viewTextPositionY};
    // Every text setting row stays hidden until the text is switched on.
    vis(v, GONE, rows);
    sw(v, viewShowText, "isShowPercentage", true, false);
    vis(v, VISIBLE, rows);
    sw(v, viewShowChargingStatus, "showChargingStatue", false, false);
    sw(v, switchShowCharging, "showChargingStatue", true, false);
    below(v, viewBarBelowNavBar, "showTextBelowNavBar");
    seek(v, seekbarTextSize, "percentageTextSize");
    seek(v, seekbarTextPositionX, "percentageTextX");
    seek(v, seekbarTextPositionY, "percentageTextY");
    // Turning the text off starts the service, while turning it on did not.
    sw(v, switchShowText, "isShowPercentage", false, true);
    vis(v, GONE, rows);
  }

  @Test
  public void batteryRingTab() {
    // Picking a ring colour stores it and leaves the pager on tab 2.
    assertEquals(pick(tab(2), viewRingColor), p.getInt("ringColor", 0));
    assertEquals(2, a.viewPager.getCurrentItem());
  }

  @Test
  public void chargingAnimationTab() {
    View v = tab(3);
    sw(v, viewChargingAnimation, "enableChargingAnimation", true, true);
    sw(v, switchChargingAnimation, "enableChargingAnimation", false, false);
    below(v, viewChargingBelowNavBar, "showChargingBelowNavBar");
    seek(v, seekbarTextSize, "chargingAnimSize");
    seek(v, seekbarTextPositionX, "chargingAnimX");
    seek(v, seekbarTextPositionY, "chargingAnimY");
    // Two rounds: the checked item shows the saved index, 0 the first time and 2 after the first
    // pick.
    for (int i = 0; i < 2; i++) {
      c(v, viewRotate);
      AlertDialog d = d();
      ListView l = d.getListView();
      String all = "";
      for (int j = 0; j < l.getCount(); j++) all += l.getItemAtPosition(j) + " ";
      assertEquals("0.0 90.0 180.0 270.0 ", all);
      assertEquals(2 * i, l.getCheckedItemPosition());
      // Choosing item 2 saves index 2 and updates the label at once, before OK.
      l.performItemClick(null, 2, 2);
      assertEquals(2, p.getInt("chargingAnimRotateIndex", 0));
      assertEquals("180.0", ((TextView) v.findViewById(txtRotation)).getText().toString());
      ok(d);
      assertFalse(d.isShowing());
    }
    c(v, viewAnimation);
    GridView g = (GridView) shadowOf(d()).getView();
    // 14 items, matching AppUtils.ANIMATIONS.
    assertEquals(14, g.getCount());
    // Position 5 saves index 5 and previews anim_6. The grid dialog closes by itself.
    g.performItemClick(null, 5, 5);
    assertEquals(5, p.getInt("chargingAnimIndex", 0));
    ImageView img = v.findViewById(imgAnimationPreview);
    assertEquals(R.drawable.anim_6, shadowOf(img.getDrawable()).getCreatedFromResId());
    assertFalse(d().isShowing());
  }

  @Test
  public void colourPickerRoundTrip() {
    // OK with no choice keeps the stored colour.
    p.edit().putInt("barColor", 0xFF123456).commit();
    c(tab(0), viewBarColor);
    ok(d());
    assertEquals(0xFF123456, p.getInt("barColor", 0));
    int colour = pick(tab(0), viewBarColor);
    assertEquals(colour, p.getInt("barColor", 0));
    // The pick returns to tab 0, and its preview shows the chosen colour.
    assertEquals(0, a.viewPager.getCurrentItem());
    ImageView preview = a.viewPager.current.getView().findViewById(imgBarColorPreview);
    assertEquals(colour, ((ColorDrawable) preview.getDrawable()).getColor());
  }

  @Test
  public void unlockPopup() {
    View v = tab(1);
    // Clears activity starts from setup, so the checks see only the popup's clicks.
    s.clearNextStartedActivities();
    int[] buttons = {txtUnlock, txtBuyProApp, txtClose};
    for (int i = 0; i < 3; i++) {
      // Without the paid package, the text colour row opens the unlock popup instead of the
      // picker.
      c(v, viewTextColor);
      Dialog d = ShadowDialog.getLatestDialog();
      assertTrue(d.isShowing());
      assertEquals("Buy Premium App", ((TextView) d.findViewById(txtUnlock)).getText().toString());
      d.findViewById(buttons[i]).performClick();
      Intent in = s.getNextStartedActivity();
      // The first two buttons open the paid package's store page and Close opens nothing. Every
      // button dismisses the popup.
      assertEquals(i < 2 ? "market://details?id=com.draritro.batteryindicator" : null, in == null ? null : in.getDataString());
      assertFalse(d.isShowing());
    }
  }

  @Test
  public void radioVisibilityAndPremiumRules() {
    // barType has four options. Text and animation location have two each.
    radios(tab(0), "barType", viewBarBelowNavBar, radioTop, radioBottom, radioFill, radioOff);
    radios(tab(1), "percentageTextLocation", viewBarBelowNavBar, radioTop, radioBottom);
    radios(tab(3), "chargingAnimLocation", viewChargingBelowNavBar, radioTop, radioBottom);
    s.clearNextStartedActivities();
    for (int t = 0; t < 2; t++) {
      // On tabs 0 and 1, viewAd1 opens a store page while the paid package is absent.
      c(tab(t), viewAd1);
      assertTrue(s.getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }
    PackageInfo paid = new PackageInfo();
    paid.packageName = "com.draritro.batteryindicator";
    // From here on, tabs show without viewAd1, and the text colour row opens the colour picker
    // instead of the popup.
    shadowOf(a.getPackageManager()).installPackage(paid);
    vis(tab(0), GONE, viewAd1);
    View v = tab(1);
    vis(v, GONE, viewAd1);
    assertEquals(pick(v, viewTextColor), p.getInt("percentageTextColor", 0));
    assertEquals(1, a.viewPager.getCurrentItem());
  }
}
