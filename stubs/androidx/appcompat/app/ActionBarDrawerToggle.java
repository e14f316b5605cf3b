// Stand-in for AppCompat's ActionBarDrawerToggle (outside code): a Toolbar navigation button that opens and closes the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** The toggle's view on the Toolbar. */
    public static class ToolbarCompatDelegate {
        public final Toolbar toolbar;

        public ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** True when the toolbar's navigation button shows. */
        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }

        /** Puts the icon on the navigation button with the description string (0 = none). */
        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    public final ToolbarCompatDelegate activityImpl;
    public final DrawerLayout drawerLayout;
    /** The toggle icon; its level (0..10000) holds the toggle position. */
    public final Drawable slider;
    /** Descriptions (string ids) for "open drawer" and "close drawer"; 0 = none. */
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    /** True once the missing-navigation-icon warning was logged. */
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        activityImpl = new ToolbarCompatDelegate(toolbar);
        this.drawerLayout = drawerLayout;
        // A plain white square stands for the toggle's icon.
        ShapeDrawable icon = new ShapeDrawable();
        int size = Math.round(18 * activity.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(Color.WHITE);
        slider = icon;
        // Both descriptions are fixed at 0 here, whereas AppCompat's Toolbar constructor takes
        // them as arguments.
        openDrawerContentDescRes = 0;
        closeDrawerContentDescRes = 0;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    /** Sets the toggle position, 0 (closed) to 1 (open). */
    public void setPosition(float position) {
        // The position is stored as a drawable level here; AppCompat's toggle sets the progress of
        // its arrow drawable instead.
        slider.setLevel(Math.round(Math.max(0f, Math.min(1f, position)) * 10000));
    }

    private void toggle() {
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        // Here every drawer is closed and no lock mode is checked; AppCompat's toggle closes only
        // the start drawer and respects its lock mode.
        if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawers();
        } else if (drawer != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        activityImpl.setActionBarUpIndicator(slider, closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        activityImpl.setActionBarUpIndicator(slider, openDrawerContentDescRes);
    }
}
