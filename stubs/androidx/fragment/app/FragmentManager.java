// Stand-in for AndroidX FragmentManager (outside code): puts fragments on an activity and shows their views.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    public final Activity host;
    private final ArrayList<Fragment> added = new ArrayList<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** Adds the fragment: creates its view into the container, then resumes it. */
    public void attach(Fragment f, ViewGroup container) {
        // Runs at once, with no transaction, unlike AndroidX, where fragment changes go through a
        // committed FragmentTransaction.
        f.host = host;
        f.added = true;
        added.add(f);
        View view = f.onCreateView(LayoutInflater.from(host), container);
        f.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
        f.onResume();
    }

    /** Takes the fragment off: removes its view from its parent, destroys it and marks it not added. */
    public void detach(Fragment f) {
        added.remove(f);
        f.onDestroyView();
        View view = f.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        f.view = null;
        f.added = false;
    }

    /** Takes off every fragment still added, as the activity ends. */
    public void destroy() {
        for (Fragment f : new ArrayList<>(added)) {
            detach(f);
        }
    }
}
