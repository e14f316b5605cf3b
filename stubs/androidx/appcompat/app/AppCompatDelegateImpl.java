// Stand-in for AppCompat's AppCompatDelegateImpl (outside code): holds the host's action bar and window callback.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Window;

public class AppCompatDelegateImpl {

    /** Small holder of the host window's callback and the action bar's refresh hook (null without one). */
    public static class AppCompatWindowCallback {
        public final Window.Callback wrapped;
        public Runnable actionBarCallback;

        public AppCompatWindowCallback(Window.Callback wrapped) {
            this.wrapped = wrapped;
        }
    }

    /** The host (an Activity, or any other object). */
    public final Object host;
    /** The action bar in use, or null. */
    public ActionBar actionBar;
    /** Menu inflater made for the action bar's context; dropped whenever the action bar changes. */
    public Object menuInflater;
    /** Title used when the host is not an Activity. */
    public CharSequence title;
    public final AppCompatWindowCallback windowCallback;

    public AppCompatDelegateImpl(Object host) {
        this.host = host;
        Window window = host instanceof Activity ? ((Activity) host).getWindow() : null;
        windowCallback = new AppCompatWindowCallback(window != null ? window.getCallback() : null);
    }

    /** Makes the window-decor action bar when the host's window supplies one and none is set yet. */
    public void initWindowDecorActionBar() {
        if (actionBar != null || !(host instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) host;
        // Wraps a framework action bar the window already has; AppCompat's delegate builds its own
        // WindowDecorActionBar when the theme asks for one.
        if (activity.getWindow() != null && activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            android.app.ActionBar bar = activity.getActionBar();
            if (bar != null) {
                actionBar = new WindowDecorActionBar(bar);
            }
        }
    }

    /** Refreshes the options menu: through the action bar's hook when there is one, else the host activity's. */
    public void invalidateOptionsMenu() {
        if (windowCallback.actionBarCallback != null) {
            windowCallback.actionBarCallback.run();
        } else if (host instanceof Activity) {
            ((Activity) host).invalidateOptionsMenu();
        }
    }
}
