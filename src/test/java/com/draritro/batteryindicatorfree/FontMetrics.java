/*
 * Gives Paint an ascent and descent scaled from the text size in tests, so text drawn into bitmaps
 * gets a nonzero height.
 */
package com.draritro.batteryindicatorfree;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/** Font metrics, 0 in Robolectric's legacy graphics; the battery notification's image needs them. */
@Implements(Paint.class)
public class FontMetrics extends ShadowPaint {
    /**
     * For example, size 22 gives an ascent of -22 and a descent of 5.5, a 27.5 px line.
     */
    @Implementation protected float ascent() { return -getTextSize(); }
    @Implementation protected float descent() { return getTextSize() / 4; }
}
