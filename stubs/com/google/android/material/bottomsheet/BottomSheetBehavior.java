// Stand-in for Material's BottomSheetBehavior (outside code): shows or hides its sheet.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomSheetBehavior extends w.b_2 {
    /** The last state asked for: 3 shown, 5 hidden (0 = none yet). */
    public int state;

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(View child) {
        super.attach(child);
        if (state != 0) {
            G(state);
        }
    }

    public void G(int state) {
        this.state = state;
        if (view != null) {
            view.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
        }
    }
}
