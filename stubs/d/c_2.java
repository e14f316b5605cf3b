// Stand-in for AppCompat's ActionBarDrawerToggle.ToolbarCompatDelegate (outside code): the toggle's view on the Toolbar.
package d;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class c_2 {
    public final Toolbar toolbar;

    public c_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** True when the toolbar's navigation button shows. */
    public boolean m() {
        return toolbar.getNavigationIcon() != null;
    }

    /** Puts the icon on the navigation button with the description string (0 = none). */
    public void d(Drawable icon, int descriptionRes) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(descriptionRes);
    }
}
