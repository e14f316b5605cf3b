/*
 * Holds the drawable resource id of one animation choice.
 */
package app.anim;

/**
 * One charging animation in the selection grid.
 */
public class AnimItem {
    public final int drawable;

    public AnimItem(int drawable) {
        this.drawable = drawable;
    }
}
