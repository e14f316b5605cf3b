// Stand-in for AndroidX Fragment (outside code): a screen part that makes its view and lives on a host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity host;
    boolean added;
    boolean hidden;
    /** The view onCreateView() made, stored by the FragmentManager. */
    View view;
    private FragmentManager childManager;

    /** Creates the fragment's view; the base fragment has none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // This hook takes no saved-state Bundle in this stub, unlike AndroidX, whose onCreateView
        // also receives savedInstanceState.
        return null;
    }

    /** The host activity, or null when not attached. */
    public final Activity getActivity() {
        return host;
    }

    /** The host activity; fails when not attached. */
    public final Activity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The host as a context, or null when not attached. */
    public final Context getContext() {
        return host;
    }

    /** The manager of this fragment's children, made on first use. */
    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(requireActivity());
        }
        return childManager;
    }

    /** Whether the fragment is added to its activity. */
    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isHidden() {
        return hidden;
    }

    /** The fragment's view, or null while it has none. */
    public final View getView() {
        return view;
    }

    /** The view is taken off; the base fragment has nothing to release. */
    public void onDestroyView() {
    }

    /** Resumed; the base fragment has nothing to do. */
    public void onResume() {
    }

    public final void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
