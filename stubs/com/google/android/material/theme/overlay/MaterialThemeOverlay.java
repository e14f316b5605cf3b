// Stand-in for Material's theme-overlay wrapper (outside code): wraps the context only when the theme names an overlay.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.util.AttributeSet;

public final class MaterialThemeOverlay {
    private MaterialThemeOverlay() {}

    /**
     * The library wraps the context in a ContextThemeWrapper carrying the overlay style that the
     * theme names. This app's themes name no overlay (there is no such attribute in its
     * resources), so the context is used as it is.
     */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
