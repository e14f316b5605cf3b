// Stand-in for AndroidX CardView (outside code): a FrameLayout on a raised card background.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            // This stub fills the card with a fixed colour and square corners, unlike AndroidX,
            // which draws a rounded card.
            setBackgroundColor(0xFF2A3345);
        }
        setElevation(2 * getResources().getDisplayMetrics().density);
    }
}
