// Stand-in for Glide's entry point (outside code): the one image loader of the app and its manager retriever.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {
    private static Glide instance;

    public final Context context;
    public final RequestManagerRetriever retriever;

    private Glide(Context context) {
        this.context = context;
        this.retriever = new RequestManagerRetriever(this);
    }

    /** The retriever of request managers; the context must not be null. */
    public static RequestManagerRetriever getRetriever(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load without a context (not attached, or destroyed)");
        }
        return get(context).retriever;
    }

    /** The one Glide instance, made on first use with the application context. */
    public static synchronized Glide get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Glide(app != null ? app : context);
        }
        return instance;
    }
}
