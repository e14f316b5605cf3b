// Stand-in for AppCompat's AppCompatTextView (outside code): a framework TextView that, like AppCompat, applies the app's lineHeight attribute.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draritro.batteryindicatorfree.R;

/**
 * Only lineHeight is read here; AppCompat's version also applies tinting, autosizing and other
 * compat attributes.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.attr.lineHeight }, defStyleAttr, 0);
        int lineHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
        if (lineHeight != -1) {
            setLineHeight(lineHeight);
        }
    }
}
