// Stand-in for Material's BottomSheetBehavior (outside code): shows or hides its sheet, which sits on the bottom edge.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetBehavior extends w.b_2 {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /** The last state asked for (0 = none yet). */
    public int state;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(View child) {
        super.attach(child);
        if (child.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = Gravity.BOTTOM;
            }
        }
        if (state != 0) {
            apply();
        }
    }

    /** Sets the state: 3 (expanded), 4 and 6 show the sheet, 5 hides it. */
    public void G(int state) {
        if (state != STATE_EXPANDED && state != STATE_COLLAPSED && state != STATE_HIDDEN
                && state != STATE_HALF_EXPANDED) {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        this.state = state;
        if (view != null) {
            apply();
        }
    }

    private void apply() {
        view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
