/*
 * Binds a SeekBar to one int preference. setup must be called before use to set the key, the range
 * and the stored value; after that every progress change is committed.
 */
package com.draritro.batteryindicatorfree.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.draritro.batteryindicatorfree.AppSession;

/**
 * A seek bar bound to one int preference: it shows the stored value and saves each change.
 */
public class BhanuSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public String key;

    public BhanuSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setup(int defaultValue, int max, String key) {
        this.key = key;
        // The max is set before the progress, so a stored value above the default max is not
        // clamped.
        setMax(max);
        setProgress(AppSession.prefs.getInt(key, defaultValue));
        // The listener is attached after setProgress, so loading the stored value does not write
        // it back.
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Saves on every change, from the user or from code, with one synchronous commit per step
        // of a drag.
        AppSession.prefs.edit().putInt(key, progress).commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
