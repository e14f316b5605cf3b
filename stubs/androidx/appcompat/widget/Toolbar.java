// Stand-in for AppCompat's Toolbar (outside code): a horizontal bar with a navigation button, a title and the layout's children.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain horizontal LinearLayout here; AppCompat's Toolbar is its own ViewGroup that places
 * navigation, logo, title, subtitle and menu.
 */
public class Toolbar extends LinearLayout {
    private final ImageButton navButton;
    private final TextView titleView;
    private boolean backInvokedCallbackEnabled;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The button is created up front and hidden here; AppCompat creates it only when an icon
        // is first set.
        navButton = new ImageButton(context, null, android.R.attr.actionButtonStyle);
        navButton.setVisibility(GONE);
        addView(navButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextAppearance(android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // children from the layout are added after these two
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** Shows the navigation button with this icon; null hides it. */
    public void setNavigationIcon(Drawable icon) {
        navButton.setImageDrawable(icon);
        navButton.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public Drawable getNavigationIcon() {
        return navButton.getVisibility() == VISIBLE ? navButton.getDrawable() : null;
    }

    /** Content description of the navigation button from a string resource (0 clears it). */
    public void setNavigationContentDescription(int resId) {
        navButton.setContentDescription(resId != 0 ? getContext().getText(resId) : null);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    /** Whether the toolbar takes part in predictive back (kept as a flag; it has nothing to collapse). */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backInvokedCallbackEnabled = enabled;
    }
}
