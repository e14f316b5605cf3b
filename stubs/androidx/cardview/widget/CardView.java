// Stand-in for AndroidX CardView (outside code): a FrameLayout on a rounded, raised card background.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            // light card on a light theme background, dark card on a dark one
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            int themeBackground = a.getColor(0, Color.WHITE);
            a.recycle();
            float[] hsv = new float[3];
            Color.colorToHSV(themeBackground, hsv);
            GradientDrawable card = new GradientDrawable();
            card.setColor(hsv[2] > 0.5f ? Color.WHITE : 0xFF424242);
            card.setCornerRadius(2 * density);
            setBackground(card);
        }
        if (getElevation() == 0) {
            setElevation(2 * density);
        }
    }
}
