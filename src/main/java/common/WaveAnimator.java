/*
 * Builds, but does not start, an AnimatorSet of three property animators on a WaveView; the caller
 * starts animatorSet. Because two of the animators repeat forever, the set never ends on its own.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;

/**
 * The battery info wave: an endless shift, the water rising to the level, and a swelling
 * amplitude, played together once started.
 */
public class WaveAnimator {
    public final WaveView waveView;
    public AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView, float level) {
        this.waveView = waveView;
        ArrayList<Animator> animators = new ArrayList<>();
        // ObjectAnimator finds the setter from the property string at runtime, so each name here
        // must match a setter on WaveView.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0f, 1.0f);
        // Repeats forever, one full shift per second at constant speed.
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);
        // Rises once from empty to level over ten seconds, slowing near the end. level is a ratio,
        // such as 0.6 for 60 percent.
        ObjectAnimator water = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0.0f, level);
        water.setDuration(10000);
        water.setInterpolator(new DecelerateInterpolator());
        animators.add(water);
        // Swings between almost flat and 0.05 and back, five seconds each way, forever.
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }
}
