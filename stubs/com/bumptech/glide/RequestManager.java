// Stand-in for Glide's RequestManager (outside code): starts image loads into views.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class RequestManager {
    public final Glide glide;
    /** What the loads follow (the host fragment's parent, or null for the application). */
    public final Object lifecycle;
    /** The manager tree the loads belong to (the child fragment manager, or null). */
    public final Object managerTree;
    public final Context context;

    public RequestManager(Glide glide, Object lifecycle, Object managerTree, Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.managerTree = managerTree;
        this.context = context;
    }

    /** A request for the model (a drawable resource id). */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }

    /** One load of a model. */
    public static final class RequestBuilder {
        public final Object model;

        RequestBuilder(Object model) {
            this.model = model;
        }

        /** Loads the model into the image view. */
        public void into(ImageView view) {
            // Only resource ids load in this stub, set at once with no cache, unlike Glide, which
            // also loads URLs, files and URIs off the main thread.
            if (!(model instanceof Integer)) {
                throw new IllegalArgumentException("Only drawable resource ids can be loaded: " + model);
            }
            view.setImageResource((Integer) model);
        }
    }
}
