// Stand-in for AppCompat's AppCompatDelegateImpl (outside code): holds the host's action bar and window callback.
package d;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Window;

public class o0_2 {

    /** Small holder of the host window's callback; d is the action bar's refresh hook (null without one). */
    public static class Callback {
        public final Window.Callback e;
        public Runnable d;

        public Callback(Window.Callback wrapped) {
            e = wrapped;
        }
    }

    /** The host (an Activity, or any other object). */
    public final Object l;
    /** The action bar in use, or null. */
    public b.a_2 q;
    /** Menu inflater made for the action bar's context; dropped whenever the action bar changes. */
    public Object r;
    /** Title used when the host is not an Activity. */
    public CharSequence s;
    public final Callback o;

    public o0_2(Object host) {
        l = host;
        Window window = host instanceof Activity ? ((Activity) host).getWindow() : null;
        o = new Callback(window != null ? window.getCallback() : null);
    }

    /** Makes the window-decor action bar when the host's window supplies one and none is set yet. */
    public void C() {
        if (q != null || !(l instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) l;
        if (activity.getWindow() != null && activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            ActionBar bar = activity.getActionBar();
            if (bar != null) {
                q = new h1_2(bar);
            }
        }
    }

    /** Refreshes the options menu: through the action bar's hook when there is one, else the host activity's. */
    public void b() {
        if (o.d != null) {
            o.d.run();
        } else if (l instanceof Activity) {
            ((Activity) l).invalidateOptionsMenu();
        }
    }
}
