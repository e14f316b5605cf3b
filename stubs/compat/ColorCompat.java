// Stand-in for the support library's ContextCompat.getColor (outside code).
package compat;

import android.content.Context;
import android.os.Build;

public final class ColorCompat {
    private ColorCompat() {}

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
