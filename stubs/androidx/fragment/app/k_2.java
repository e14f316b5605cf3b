// Stand-in for AndroidX FragmentController (outside code): holds the activity's one FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class k_2 {
    private final Activity host;
    private FragmentManager manager;

    public k_2(Activity host) {
        this.host = host;
    }

    /** The activity's fragment manager (one per controller). */
    public FragmentManager r() {
        if (manager == null) {
            manager = new FragmentManager(host);
        }
        return manager;
    }
}
