// Stand-in for AppCompat's WindowDecorActionBar (outside code): the action bar the window decor supplies.
package androidx.appcompat.app;

/**
 * Wraps the framework action bar rather than building its own decor bar.
 */
public class WindowDecorActionBar extends ActionBar {
    public final android.app.ActionBar bar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Replaced: the framework action bar is hidden. */
    @Override
    public void onDestroy() {
        bar.hide();
    }
}
