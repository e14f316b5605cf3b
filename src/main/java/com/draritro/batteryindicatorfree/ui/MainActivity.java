/*
 * Hosts the app's main screen: a pager of six battery feature tabs with a scrolling tab indicator,
 * a navigation drawer, a toolbar used as the action bar, and a bottom sheet that asks for a
 * rating. onCreate wires all of these in order, counts app opens in the shared preferences held by
 * AppSession, and either sends the user to PermissionActivity or starts BatteryBarService,
 * depending on whether the app may draw overlays. applyColor stores a picked color and rebuilds
 * the pager so the matching tab shows it again. Unity Ads is set up only for non-premium users,
 * and a video placement is loaded once setup finishes.
 */
package com.draritro.batteryindicatorfree.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.BatteryBarService;
import com.draritro.batteryindicatorfree.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import d3.d_2;

import java.util.ArrayList;

import main.AdLoadListener;
import main.AdsHelper;
import main.TabNavigatorAdapter;
import main.TabPagerAdapter;
import main.UnlockPopupClickListener;

import model.TabItem;

import net.lucode.hackware.magicindicator.IndicatorPageListener;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import startup.StartupHelper;

import util.AppUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, d_2,
        IUnityAdsInitializationListener, NavigationView.OnNavigationItemSelectedListener {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Holds the TabItem list in display order, from index 0 "Battery Bar" to index 5 "Battery
     * Info". The same list is handed to every TabPagerAdapter, so tab positions used elsewhere (1,
     * 2 and 4) depend on this order.
     */
    public final ArrayList tabs;
    public Resources resources;
    public DrawerLayout drawerLayout;
    /**
     * Passed as the test-mode flag to UnityAds.initialize.
     */
    public final Boolean testMode = Boolean.FALSE;
    public final String gameId = "YOUR_UNITY_GAME_ID";
    /**
     * Names the ad placement loaded once Unity Ads finishes setup.
     */
    public final String placementId = "video";
    public final AdLoadListener loadListener = new AdLoadListener(this);
    public final AdsHelper helper = new AdsHelper();
    /**
     * Assigned in onCreate. onClick uses it, so clicks are only handled after onCreate.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheet;

    public MainActivity() {
        tabs = new ArrayList();
    }

    /**
     * Reads viewPager, so this must run after the pager is found, as it is in onCreate.
     */
    public final void setupMagicIndicator() {
        magicIndicator = null;
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator6);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        IndicatorPageListener pageListener = new IndicatorPageListener(magicIndicator);
        // register the indicator as the pager's page change listener, replacing an earlier one
        if (viewPager.onPageChangeListeners == null) {
            viewPager.onPageChangeListeners = new ArrayList<>();
        }
        // Clearing before adding leaves exactly one indicator listener, so the repeated calls from
        // applyColor don't stack listeners that would all move the indicator.
        viewPager.onPageChangeListeners.clear();
        viewPager.onPageChangeListeners.add(pageListener);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        // A back press first closes an open start drawer and only otherwise falls through to the
        // default behavior, which usually finishes the activity.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Runs on every click before the switch, so a click without overlay permission opens the
        // permission screen and is then still handled below.
        if (!AppUtils.canDrawOverlays((Context)this)) {
            startActivity(new Intent(this, PermissionActivity.class));
        }
        switch (view.getId()) {
            case R.id.bottom_sheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // commit writes synchronously, so "rated" is on disk before the store screen is
                // opened.
                AppSession.prefs.edit().putBoolean("rated", true).commit();
                String packageName = getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    return;
                }
            case R.id.imgLeftDrawer:
                drawerLayout.openDrawer(Gravity.LEFT);
                return;


            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The dark theme is the default when the key is missing. It must be set before
        // super.onCreate and setContentView so the views are inflated with it.
        if (AppSession.prefs.getBoolean("key_dark_theme", true))
            setTheme(R.style.DarkTheme);
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_main);
        AppSession.mainActivity = MainActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // install the toolbar as the support action bar
        AppCompatDelegateImpl delegate = getDelegate();
        // Installs the toolbar the same way setSupportActionBar does: drop any old action bar,
        // wrap the toolbar in a ToolbarActionBar, and route window menu callbacks to it.
        if (delegate.host instanceof Activity) {
            delegate.initWindowDecorActionBar();
            ActionBar actionBar = delegate.actionBar;
            if (actionBar instanceof WindowDecorActionBar) {
                // Reached when the theme already gives a window decor action bar; the theme has to
                // turn windowActionBar off for a toolbar to replace it.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                delegate.actionBar = toolbarActionBar;
                delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu so it attaches to the new toolbar action bar.
            delegate.invalidateOptionsMenu();
        }
        this.resources = getResources();
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);

        tabs.add(new TabItem("Battery Bar", "Battery Bar"));
        tabs.add(new TabItem("Battery Text", "Battery Text"));
        tabs.add(new TabItem("Battery Ring", "Battery Ring"));
        tabs.add(new TabItem("Charging Animation", "Charging Animation"));
        tabs.add(new TabItem("Battery Alarm", "Battery Alarm"));
        tabs.add(new TabItem("Battery Info", "Battery Info"));

        // Tabs are added just above, before the adapter is built, so the pager and indicator see
        // all six.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),this.tabs);
        this.viewPager.setAdapter(adapter);

        setupMagicIndicator();
        ((ImageView) findViewById(R.id.imgLeftDrawer)).setOnClickListener(this);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar);
        this.drawerLayout.setDrawerListener(drawerToggle);
        // sync the toggle indicator with the current drawer state
        DrawerLayout toggleLayout = drawerToggle.drawerLayout;
        View startDrawer = toggleLayout.findDrawerWithGravity(Gravity.START);
        if (startDrawer != null && DrawerLayout.isDrawerOpen(startDrawer)) {
            drawerToggle.setPosition(1.0f);
        } else {
            drawerToggle.setPosition(0.0f);
        }
        View openDrawer = toggleLayout.findDrawerWithGravity(Gravity.START);
        int descriptionRes = openDrawer != null && DrawerLayout.isDrawerOpen(openDrawer) ? drawerToggle.closeDrawerContentDescRes : drawerToggle.openDrawerContentDescRes;
        ActionBarDrawerToggle.ToolbarCompatDelegate toggleDelegate = drawerToggle.activityImpl;
        // The warning is logged at most once per toggle, because the flag is set right after it.
        if (!drawerToggle.warnedForDisplayHomeAsUp && !toggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.warnedForDisplayHomeAsUp = true;
        }
        toggleDelegate.setActionBarUpIndicator(drawerToggle.slider, descriptionRes);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Premium users don't see the help entry in the drawer menu.
        if (AppUtils.isPremium())
        {
            ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_help).setVisible(false);
        }
        StartupHelper.init(getApplicationContext());
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheet.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The sheet must be a direct CoordinatorLayout child with a BottomSheetBehavior, or
        // onCreate throws here.
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).behavior;
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }

        bottomSheetBehavior = (BottomSheetBehavior) behavior;
        // The sheet starts hidden and is shown only by the rating check below.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        LinearLayout ratingLayout = bottomSheet.findViewById(R.id.viewRating);
        // Counts opens, one per onCreate. For example, on the third open the counter becomes 3,
        // which is above 2, so the sheet expands if no rating prompt was recorded yet.
        int intExtra = AppSession.prefs.getInt("appOpenCounter", 0) + 1;
        AppSession.prefs.edit().putInt("appOpenCounter", intExtra).commit();
        if (intExtra > 2 && AppSession.prefs.getInt("rateDisplayCounter", 0) == 0) {
            // A nonzero rateDisplayCounter stops this branch from firing again while the stored
            // value stays nonzero.
            AppSession.prefs.edit().putInt("rateDisplayCounter", 2).commit();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            RatingBar ratingBar = ratingLayout.findViewById(R.id.ratingBar);
            ratingBar.setRating(5.0f);
        }
        StartupHelper.attach((Activity) this);
        StartupHelper.init(this);
        AppSession.mainActivity = MainActivity.this;
        // Without overlay permission the service is not started here and the permission screen is
        // shown instead. From API 26, a service started from the background must go through
        // startForegroundService and then call startForeground soon after.
        if (!AppUtils.canDrawOverlays((Context)this)) {
            startActivity(new Intent(this, PermissionActivity.class));
        } else if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(AppSession.appContext, new Intent(AppSession.appContext, BatteryBarService.class));
        } else {
            AppSession.appContext.startService(new Intent(AppSession.appContext, BatteryBarService.class));
        }
        // A launch with the action "enableFullBatteryAlarm" (matched case-insensitively; a null
        // intent or action is skipped) opens tab 4, "Battery Alarm".
        if (!(getIntent() == null || getIntent().getAction() == null || !getIntent().getAction().equalsIgnoreCase("enableFullBatteryAlarm")) && viewPager != null) {
            viewPager.setCurrentItem(4);
        }

        if(!AppUtils.isPremium()) {
            UnityAds.initialize(getApplicationContext(), gameId, testMode, this);
        }
    }

    @Override
    public final void onInitializationComplete() {
        // Runs once Unity Ads reports success; results of the load go to loadListener.
        UnityAds.load(placementId,loadListener);
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // Failure is only logged; no retry is made.
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * 1001 stores barColor and returns to tab 0, 1002 stores percentageTextColor and returns to
     * tab 1, and 1004 stores ringColor and returns to tab 2. Any other code, 1003 included, stores
     * nothing and leaves the pager as it is.
     */
    public final void applyColor(int requestCode, int color)
    {
        if (requestCode != 1001)
        {
            if (requestCode != 1002)
            {
                if (requestCode == 1004)
                {
                    AppSession.prefs.edit().putInt("ringColor", color).commit();
                    // A fresh adapter over the same tab list rebuilds the pages.
                    // setupMagicIndicator then rewires the indicator, and setCurrentItem goes back
                    // to the tab that was edited.
                    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),this.tabs);
                    this.viewPager.setAdapter(adapter);
                    setupMagicIndicator();
                    this.viewPager.setCurrentItem(2);
                }
            }
            else
            {
                AppSession.prefs.edit().putInt("percentageTextColor", color).commit();
                TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),this.tabs);
                this.viewPager.setAdapter(adapter);
                setupMagicIndicator();
                viewPager.setCurrentItem(1);

            }
        }
        else
        {
            AppSession.prefs.edit().putInt("barColor", color).commit();
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),this.tabs);
            this.viewPager.setAdapter(adapter);
            setupMagicIndicator();
            this.viewPager.setCurrentItem(0);
        }
        AppUtils.isPremium();

    }
    public final void showUnlockPopup() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater from = LayoutInflater.from(this);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before show().
        dialog.requestWindowFeature(1);
        View inflate = from.inflate(R.layout.unlock_popup, (ViewGroup) null);
        TextView txtClose = (TextView) inflate.findViewById(R.id.txtClose);
        TextView txtUpgrade = (TextView) inflate.findViewById(R.id.txtBuyProApp);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, ORed into the existing flags so the text is also
        // underlined.
        txtUpgrade.setPaintFlags(8 | txtUpgrade.getPaintFlags());
        // Each clickable view gets its own UnlockPopupClickListener sharing this dialog, told
        // apart by codes 0 to 3.
        txtUpgrade.setOnClickListener(new UnlockPopupClickListener(this, dialog, 0));
        TextView rateButton = (TextView) inflate.findViewById(R.id.txtUnlock);
        rateButton.setText("Buy Premium App");
        rateButton.setPaintFlags(8 | rateButton.getPaintFlags());
        rateButton.setOnClickListener(new UnlockPopupClickListener(this, dialog, 1));
        TextView txtTip = (TextView) inflate.findViewById(R.id.txtTip);
        // Visibility 8 is View.GONE, so the tip is hidden even though it still gets a listener.
        txtTip.setVisibility(8);
        txtTip.setPaintFlags(8 | txtTip.getPaintFlags());
        txtTip.setOnClickListener((View.OnClickListener) new UnlockPopupClickListener(this, dialog, 2));
        txtClose.setOnClickListener(new UnlockPopupClickListener(this, dialog, 3));
        // use the inflated layout as the dialog's custom view
        AlertController controller = dialog.alert;
        controller.view = inflate;
        controller.viewLayoutResId = 0;
        controller.viewSpacingSpecified = false;
        dialog.show();
    }
}
