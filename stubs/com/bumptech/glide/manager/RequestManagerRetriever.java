// Stand-in for Glide's RequestManagerRetriever (outside code): finds the request manager for a context or fragment.
package com.bumptech.glide.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Map;
import java.util.WeakHashMap;

public class RequestManagerRetriever {
    public final Glide glide;
    private final Map<FragmentManager, SupportRequestManagerFragment> hostFragments = new WeakHashMap<>();
    private RequestManager applicationManager;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    /** The application-wide request manager, made once. */
    public synchronized RequestManager get(Context context) {
        // Every context gets the application manager in this stub, unlike Glide, which returns an
        // activity-bound manager for an activity on the main thread.
        if (applicationManager == null) {
            applicationManager = new RequestManager(glide, null, null, context.getApplicationContext());
        }
        return applicationManager;
    }

    /** The host fragment kept for this child manager, made on the first call. */
    public SupportRequestManagerFragment getSupportRequestManagerFragment(FragmentManager manager, Fragment parent, boolean isParentVisible) {
        SupportRequestManagerFragment host = hostFragments.get(manager);
        if (host == null) {
            host = new SupportRequestManagerFragment();
            host.lifecycle = parent;
            host.managerTree = manager;
            hostFragments.put(manager, host);
        }
        return host;
    }
}
