/*
 * Attribute id arrays passed to obtainStyledAttributes. An id's position in the array is the index
 * used to read its value back from the TypedArray.
 */
package res;

import com.draritro.batteryindicatorfree.R;

/**
 * Attribute sets read by LineHeightTextView. Index 0 is the text appearance, 1 and 2 the line
 * heights (the platform's, then the app's). obtainStyledAttributes needs the ids in ascending
 * order: android:textAppearance (0x01010034) < android:lineHeight (0x0101057f) < the app's
 * attrs (0x7f......).
 */
public final class TextStyleables {
    /**
     * Both arrays hold the same three ids, so one set of indexes serves the view's attributes and
     * its text appearance.
     */
    public static final int[] TEXT_VIEW = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight };
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight };

    private TextStyleables() {}
}
