// Stand-in for AppCompat's WindowDecorActionBar (outside code): the action bar the window decor supplies.
package d;

import android.app.ActionBar;

public class h1_2 extends b.a_2 {
    public final ActionBar bar;

    public h1_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Replaced: the framework action bar is hidden. */
    @Override
    public void q() {
        bar.hide();
    }
}
