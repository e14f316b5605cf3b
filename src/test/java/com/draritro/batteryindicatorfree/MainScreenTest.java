/*
 * Exercises the main screen's drawer and back handling, the rating sheet, the permission screen
 * and the ads call, and how installing the paid package changes them. installPaid registers a
 * package named as this one without its trailing "free", which AppUtils.isPremium looks up. help
 * reads whether the Help item shows in the navigation menu. idle advances the main looper 400 ms
 * to run delayed work such as PermissionActivity finishing.
 */
package com.draritro.batteryindicatorfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RatingBar;
import com.draritro.batteryindicatorfree.ui.*;
import com.unity3d.ads.UnityAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void installPaid() {
        PackageInfo p = new PackageInfo();
        // Must equal the app's package name minus its last four characters, as AppUtils.isPremium
        // computes it.
        p.packageName = "com.draritro.batteryindicator";
        shadowOf(AppSession.appContext.getPackageManager()).installPackage(p);
    }

    static boolean help(MainActivity a) {
        return ((com.google.android.material.navigation.NavigationView) a.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_help).isVisible();
    }

    static void idle() {
        // The checks made before each idle() show that finishing is posted with a delay, not done
        // at once.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void drawerAndBack() {
        MainActivity a = main();
        View drawer = a.findViewById(R.id.nav_view);
        // Help shows while the paid package is absent.
        assertTrue(help(a));
        assertEquals(View.GONE, drawer.getVisibility());
        a.findViewById(R.id.imgLeftDrawer).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        ((android.view.ViewGroup) a.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // With the drawer open, back only closes it. The next back finishes the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        installPaid();
        // A newly built activity hides Help once the paid package is installed.
        assertFalse(help(main()));
    }

    @Test
    public void ratingSheet() {
        // Two launches without overlay permission leave the sheet hidden. The third, with
        // permission, shows it.
        assertEquals(View.GONE, main().bottomSheet.getVisibility());
        assertEquals(View.GONE, main().bottomSheet.getVisibility());
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity a = main();
        assertEquals(View.VISIBLE, a.bottomSheet.getVisibility());
        // The rating bar starts at five stars.
        assertEquals(5f, ((RatingBar) a.findViewById(R.id.ratingBar)).getRating(), 0);
        // The click hides the sheet, stores rated=true and opens this package's store page.
        a.bottomSheet.performClick();
        assertEquals(View.GONE, a.bottomSheet.getVisibility());
        assertTrue(AppSession.prefs.getBoolean("rated", false));
        assertEquals("market://details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());
        // Once rated, later launches keep the sheet hidden.
        assertEquals(View.GONE, main().bottomSheet.getVisibility());
    }

    @Test
    public void permissionPopup() {
        // Without permission, MainActivity opens PermissionActivity. That same intent is reused to
        // build it.
        Intent open = shadowOf(main()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PermissionActivity> c = Robolectric.buildActivity(PermissionActivity.class, open).setup();
        PermissionActivity p = c.get();
        // Both the row and its checkbox open the overlay settings screen for this package.
        for (View v : new View[] {p.usagePermissionView, p.usagePermissionCheck}) {
            v.performClick();
            Intent ask = shadowOf(p).getNextStartedActivity();
            assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.getAction());
            assertEquals("package:" + p.getPackageName(), ask.getDataString());
        }
        // A resume while permission is still denied leaves the box unchecked. After permission is
        // granted, the next resume finishes the screen after a delay and hides viewTop.
        c.pause().resume();
        assertFalse(p.usagePermissionCheck.isChecked());
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        idle();
        assertTrue(p.isFinishing());
        assertEquals(View.INVISIBLE, p.findViewById(R.id.viewTop).getVisibility());
        // Opened while permission is already held, the row is hidden and the screen finishes by
        // itself.
        p = Robolectric.buildActivity(PermissionActivity.class, open).setup().get();
        assertEquals(View.GONE, p.usagePermissionView.getVisibility());
        idle();
        assertTrue(p.isFinishing());
        ShadowSettings.setCanDrawOverlays(false);
        p = Robolectric.buildActivity(PermissionActivity.class, open).setup().get();
        // Even without permission, viewSave finishes the screen, but only after the delay.
        p.findViewById(R.id.viewSave).performClick();
        assertFalse(p.isFinishing());
        idle();
        assertTrue(p.isFinishing());
    }

    @Test
    public void ads() {
        // Reset so the assertions see only what this launch stores.
        UnityAds.gameId = UnityAds.placementId = null;
        UnityAds.shownOn = null;
        MainActivity a = main();
        // The launch passes its gameId, the "video" placement, itself and its helper as the show
        // listener.
        assertEquals(a.gameId, UnityAds.gameId);
        assertEquals("video", UnityAds.placementId);
        assertSame(a, UnityAds.shownOn);
        assertSame(a.helper, UnityAds.showListener);
        UnityAds.gameId = null;
        // With the paid package present, a new launch leaves gameId null.
        installPaid();
        main();
        assertNull(UnityAds.gameId);
    }
}
