/*
 * Stateless static helpers shared across the app. They check for the paid edition through the
 * package manager, check overlay permission, and open a store page. They also set colour previews,
 * map an animation index to its drawable, read boolean theme attributes and post work to the main
 * thread. The only shared data is the animation table, which ChargingAnimFragment's dialog order
 * must match.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.R;

/**
 * Helpers shared by the screens, the services and the library pieces.
 */
public final class AppUtils {

    // Same order as the animation dialog in ChargingAnimFragment; chargingAnimIndex indexes it.
    public static final int[] ANIMATIONS = {
            R.drawable.anim_sonic_1, R.drawable.anim_2, R.drawable.anim_3, R.drawable.anim_4,
            R.drawable.anim_5, R.drawable.anim_6, R.drawable.anim_7, R.drawable.anim_8,
            R.drawable.anim_9, R.drawable.anim_10, R.drawable.anim_new_12, R.drawable.anim_new_14,
            R.drawable.anim_new_15, R.drawable.anim_new_16};

    private AppUtils() {
    }

    /**
     * True only when the paid edition (this package without its trailing "free") is installed.
     */
    public static boolean isPremium() {
        // Requires AppSession.appContext to be set before the first call.
        String pkg = AppSession.appContext.getPackageName();
        try {
            // Flags 0 asks for no extra data. Only whether the lookup throws decides the result.
            AppSession.appContext.getPackageManager().getPackageInfo(pkg.substring(0, pkg.length() - 4), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 the overlay permission is granted at install, so no runtime check is made.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static void openAppPage(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Needed because the context may be a service or the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setPreviewColor(ImageView imageView, int color) {
        imageView.setImageDrawable(new ColorDrawable(color));
    }

    public static int getAnimationDrawable(int index) {
        // There is no bounds check. Indexes 0 to 13 are valid and anything else throws
        // ArrayIndexOutOfBoundsException; for example, index 3 gives anim_4.
        return ANIMATIONS[index];
    }

    /**
     * Reads a boolean theme attribute, or gives the default when the theme doesn't set it.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        // A one-element attribute array, so the value sits at index 0.
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[] {attr});
        try {
            return values.getBoolean(0, defaultValue);
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading throws.
            values.recycle();
        }
    }

    public static void run(Runnable runnable) {
        // A new Handler on every call. The runnable always runs later from the main queue, never
        // synchronously, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
