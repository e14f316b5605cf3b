/*
 * A layout listener whose behaviour depends on type. For type 1, owner must be a
 * PermissionActivity.
 */
package com.draritro.batteryindicatorfree.ui;

import android.view.View;

/**
 * Layout listeners by case; case 1 reveals PermissionActivity's top view on its first layout.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object owner;

    public LayoutChangeListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (type == 1) {
            // The listener is removed first, so the reveal runs only once, and later layouts,
            // including any the reveal causes, do not start it again.
            view.removeOnLayoutChangeListener(this);
            ((PermissionActivity) owner).revealTopView(true);
        }
    }
}
