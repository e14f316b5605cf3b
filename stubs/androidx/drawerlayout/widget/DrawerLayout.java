// Stand-in for AndroidX DrawerLayout (outside code): a FrameLayout whose start/end-gravity children are drawers shown on demand.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** After inflation every drawer starts closed and is raised above the content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        float elevation = 10 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) != 0) {
                // Closed drawers are GONE in this stub, and they open and close at once, with no
                // slide or scrim, unlike AndroidX, which slides drawers in and out.
                child.setVisibility(GONE);
                if (child.getElevation() == 0) {
                    child.setElevation(elevation);
                }
            }
        }
    }

    /** The drawer on the side of gravity (e.g. Gravity.START, Gravity.LEFT), or null. */
    public View findDrawerWithGravity(int gravity) {
        int wanted = absoluteSide(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (wanted != 0 && side(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Whether the drawer is open (shown). */
    public static boolean isDrawerOpen(View drawer) {
        // Open means visible in this stub, and the method is static, unlike AndroidX, where
        // isDrawerOpen is an instance method that reads the drawer's open state.
        return drawer.getVisibility() == VISIBLE;
    }

    /** Opens the drawer on the side of gravity. */
    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        if (!isDrawerOpen(drawer)) {
            drawer.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    /** Closes every open drawer. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) != 0 && isDrawerOpen(child)) {
                child.setVisibility(GONE);
                if (listener != null) {
                    listener.onDrawerClosed(child);
                }
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content. */
    private int side(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return 0;
        }
        return absoluteSide(((LayoutParams) child.getLayoutParams()).gravity);
    }

    private int absoluteSide(int gravity) {
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
