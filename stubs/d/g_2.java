// Stand-in for AppCompat's ActionBarDrawerToggle (outside code): a Toolbar navigation button that opens and closes the start drawer.
package d;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class g_2 implements DrawerLayout.DrawerListener {
    private static final int START = 8388611;

    public final c_2 a;
    public final DrawerLayout b;
    /** The toggle icon; its level (0..10000) holds the toggle position. */
    public final Drawable c;
    /** Descriptions (string ids) for "open drawer" and "close drawer"; 0 = none. */
    public final int d;
    public final int e;
    /** True once the missing-navigation-icon warning was logged. */
    public boolean f;

    public g_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new c_2(toolbar);
        b = drawerLayout;
        // A plain white square stands for the toggle's icon.
        ShapeDrawable icon = new ShapeDrawable();
        int size = Math.round(18 * activity.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(Color.WHITE);
        c = icon;
        d = 0;
        e = 0;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    /** Sets the toggle position, 0 (closed) to 1 (open). */
    public void e(float position) {
        c.setLevel(Math.round(Math.max(0f, Math.min(1f, position)) * 10000));
    }

    private void toggle() {
        View drawer = b.e(START);
        if (drawer != null && DrawerLayout.n(drawer)) {
            b.c();
        } else if (drawer != null) {
            b.r(START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        a.d(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
        a.d(c, d);
    }
}
