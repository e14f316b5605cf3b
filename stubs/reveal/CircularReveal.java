// Stand-in for a support-library helper (outside code): circular reveal animators in and out.
package reveal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularReveal {
    private CircularReveal() {}

    /** Reveal: the circle grows from 0 to radius around (cx, cy). */
    public static Animator revealAnimator(View view, int cx, int cy, float radius) {
        return reveal(view, cx, cy, 0f, radius);
    }

    /** Hide: the circle shrinks from radius to 0 around (cx, cy). */
    public static Animator hideAnimator(View view, int cx, int cy, float radius) {
        return reveal(view, cx, cy, radius, 0f);
    }

    /** A view not yet in a window (e.g. in the first onResume) cannot clip, so it gets a plain timed animator. */
    private static Animator reveal(View view, int cx, int cy, float from, float to) {
        return view.isAttachedToWindow() ? ViewAnimationUtils.createCircularReveal(view, cx, cy, from, to)
                : ValueAnimator.ofFloat(from, to);
    }
}
