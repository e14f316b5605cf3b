// Stand-in for Material's BottomSheetBehavior (outside code): shows or hides its sheet.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior extends CoordinatorLayout.Behavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The last state asked for (0 = none yet). */
    public int state;

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(View child) {
        super.attach(child);
        if (state != 0) {
            setState(state);
        }
    }

    public void setState(int state) {
        this.state = state;
        if (view != null) {
            // Hidden means GONE in this stub, unlike Material, which slides the sheet off screen.
            view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        }
    }
}
