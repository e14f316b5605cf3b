/*
 * A text view that takes its line height from the text appearance when the theme flag
 * textAppearanceLineHeightEnabled is true, which is also the default. The constructor applies the
 * appearance's value only when the view's own attributes give none. setTextAppearance reapplies
 * the line height whenever the appearance changes. getDimenFromAttributes reads a dimension from
 * the first of the given indices that holds one, and it resolves theme references.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.draritro.batteryindicatorfree.R;

import androidx.appcompat.widget.AppCompatTextView;

import res.TextStyleables;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import util.AppUtils;

public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attrs) {
    super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs,
        android.R.attr.textViewStyle);

    // This takes the overlay-wrapped context, so theme lookups see the Material overlay rather
    // than the raw context.
    context = getContext();

    final boolean isLineHeightEnabled = AppUtils.resolveBoolean(context,
        R.attr.textAppearanceLineHeightEnabled, true);
    if (isLineHeightEnabled) {
      final Resources.Theme theme = context.getTheme();
      final TypedArray attributes =
          theme.obtainStyledAttributes(
              attrs, TextStyleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
      final int lineHeight =
          getDimenFromAttributes(
                  context,
                  attributes,
                  1,
                  2);
      attributes.recycle();

      // A value of -1 means neither index gave a line height on the view. Only then is the text
      // appearance consulted, and the view's own value is not applied here.
      if (lineHeight == -1) {
        final TypedArray textViewAp =
            theme.obtainStyledAttributes(
                attrs, TextStyleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
        // Index 0 is read as a resource id and then used as the style for TEXT_APPEARANCE.
        final int textAppearanceId = textViewAp.getResourceId(0, -1);
        textViewAp.recycle();

        if (textAppearanceId != -1) {
          final TypedArray appearanceAttributes =
              theme.obtainStyledAttributes(textAppearanceId, TextStyleables.TEXT_APPEARANCE);
          final int res = getDimenFromAttributes(
              getContext(), appearanceAttributes, 1, 2);
          appearanceAttributes.recycle();
          if (res >= 0) {
            setLineHeight(res);
          }
        }
      }
    }
  }

  /**
   * Tries each index in order and stops at the first value of zero or more, returning -1 if none
   * has one. For indices 1 and 2: if index 1 is unset, index 2 is tried. A reference like ?attr/x
   * that resolves to 24dp gives 72 at 3x density.
   */
  public static int getDimenFromAttributes(
      final Context context, final TypedArray typedArray, final int... indices) {
    int dimen = -1;
    for (int i = 0; i < indices.length && dimen < 0; i++) {
      final int idx = indices[i];
      final TypedValue dimenValue = new TypedValue();
      // first check if the value is a theme attribute since it might be one of multiple types
      if (typedArray.getValue(idx, dimenValue) && (dimenValue.type
          == TypedValue.TYPE_ATTRIBUTE)) {
        final TypedArray valueTypedArray =
            context.getTheme().obtainStyledAttributes(new int[] { dimenValue.data });
        dimen = valueTypedArray.getDimensionPixelSize(0, -1);
        valueTypedArray.recycle();
      } else {
        // otherwise read the dimension directly
        dimen = typedArray.getDimensionPixelSize(idx, -1);
      }
    }
    return dimen;
  }

  /**
   * The base applies the appearance first, then its line height is set again. A negative result
   * leaves the current line height alone. The flag and theme come from the passed context, while
   * dimensions are resolved against getContext().
   */
  @Override
  public final void setTextAppearance(final Context context, final int resId) {
    super.setTextAppearance(context, resId);
    final boolean isLineHeightEnabled = AppUtils.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    if (isLineHeightEnabled) {
      final Resources.Theme theme = context.getTheme();
      final TypedArray appearanceAttributes = theme.obtainStyledAttributes(resId, TextStyleables.TEXT_APPEARANCE);
      final int lineHeight =
          getDimenFromAttributes(
              getContext(), appearanceAttributes, 1, 2);
      appearanceAttributes.recycle();
      if (lineHeight >= 0) {
        setLineHeight(lineHeight);
      }
    }
  }
}
