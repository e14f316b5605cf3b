// Stand-in for Glide's RequestManagerRetriever (outside code): finds the request manager for a context or fragment.
package app.imageload;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoaderRetriever {
    public final Glide glide;
    private final Map<FragmentManager, LoaderHostFragment> hostFragments = new WeakHashMap<>();
    private RequestManager applicationManager;

    public ImageLoaderRetriever(Glide glide) {
        this.glide = glide;
    }

    /** The application-wide request manager, made once. */
    public synchronized RequestManager getForContext(Context context) {
        if (applicationManager == null) {
            applicationManager = new RequestManager(glide, null, null, context.getApplicationContext());
        }
        return applicationManager;
    }

    /** The host fragment kept for this child manager, made on the first call. */
    public LoaderHostFragment getHostFragment(FragmentManager manager, Fragment parent, boolean isParentVisible) {
        LoaderHostFragment host = hostFragments.get(manager);
        if (host == null) {
            host = new LoaderHostFragment();
            host.lifecycle = parent;
            host.managerTree = manager;
            hostFragments.put(manager, host);
        }
        return host;
    }
}
