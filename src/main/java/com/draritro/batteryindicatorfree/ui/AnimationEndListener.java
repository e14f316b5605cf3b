/*
 * An animator listener whose end behaviour depends on type. Only type 1 acts, and then owner must
 * be an Activity and view must be non-null.
 */
package com.draritro.batteryindicatorfree.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

/**
 * Animation end listeners by case; case 1 ends the hiding reveal: hides the view and finishes
 * the activity.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int type;
    public final View view;

    public AnimationEndListener(Object owner, int type, View view) {
        this.owner = owner;
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (type == 1) {
            // The view is hidden before finish so it does not show again between the animation's
            // end and the activity closing.
            view.setVisibility(View.INVISIBLE);
            ((Activity) owner).finish();
        }
    }
}
