// Stand-in for AndroidX Fragment (outside code): a screen part that makes its view and lives on a host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by y(): the fragment was resumed (the "super called" flag). */
    public boolean F;
    /** Hidden. */
    public boolean B;
    /** The view t() made, stored by the FragmentManager. */
    public View H;

    Activity host;
    boolean added;
    private FragmentManager childManager;

    /** Creates the fragment's view; the base fragment has none. */
    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The host activity, or null when not attached. */
    public final Activity f() {
        return host;
    }

    /** The host activity; fails when not attached. */
    public final Activity F() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The host as a context, or null when not attached. */
    public final Context i() {
        return host;
    }

    /** The manager of this fragment's children, made on first use. */
    public final FragmentManager g() {
        if (childManager == null) {
            childManager = new FragmentManager(F());
        }
        return childManager;
    }

    /** Whether the fragment is added to its activity. */
    public final boolean o() {
        return host != null && added;
    }

    /** The view is taken off; the base fragment has nothing to release. */
    public void onDestroyView() {
    }

    /** Resume. */
    public void y() {
        F = true;
    }

    public final void L(Intent intent) {
        F().startActivity(intent);
    }
}
