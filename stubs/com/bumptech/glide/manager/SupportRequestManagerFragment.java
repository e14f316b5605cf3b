// Stand-in for Glide's SupportRequestManagerFragment (outside code): keeps a fragment's request manager.
package com.bumptech.glide.manager;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

public class SupportRequestManagerFragment extends Fragment {
    public RequestManager requestManager;
    /** The fragment whose lifecycle the loads follow. */
    public Object lifecycle;
    /** The child fragment manager this host is kept for. */
    public Object managerTree;
}
