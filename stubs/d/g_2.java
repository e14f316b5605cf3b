// Stand-in for AppCompat's ActionBarDrawerToggle (outside code): a Toolbar navigation button that opens and closes the start drawer.
package d;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class g_2 implements DrawerLayout.DrawerListener {
    private static final int START = 8388611;

    public final c_2 a;
    public final DrawerLayout b;
    /** The toggle icon; its level (0..10000) follows the toggle position. */
    public final Drawable c;
    /** Descriptions (string ids) for "open drawer" and "close drawer"; 0 = none. */
    public final int d;
    public final int e;
    /** True once the missing-navigation-icon warning was logged. */
    public boolean f;

    public g_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new c_2(toolbar);
        b = drawerLayout;
        c = new BarsDrawable(activity.getResources().getDisplayMetrics().density);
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

    /** Three bars, turned half a circle as the level goes from 0 to 10000. */
    static final class BarsDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BarsDrawable(float density) {
            size = Math.round(24 * density);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float w = r.width() * 0.75f;
            float left = r.exactCenterX() - w / 2;
            float gap = r.height() / 4f;
            canvas.save();
            canvas.rotate(180f * getLevel() / 10000f, r.exactCenterX(), r.exactCenterY());
            for (int i = -1; i <= 1; i++) {
                float y = r.exactCenterY() + i * gap;
                canvas.drawLine(left, y, left + w, y, paint);
            }
            canvas.restore();
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
