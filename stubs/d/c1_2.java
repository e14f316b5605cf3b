// Stand-in for AppCompat's ToolbarActionBar (outside code): a Toolbar used as the action bar, showing the title.
package d;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class c1_2 extends b.a_2 {
    public final Toolbar toolbar;
    public final o0_2.Callback callback;
    private final CharSequence title;
    /** Refresh hook for the window callback: puts the current title back on the toolbar. */
    public final Runnable c;

    public c1_2(Toolbar toolbar, CharSequence title, o0_2.Callback callback) {
        this.toolbar = toolbar;
        this.title = title;
        this.callback = callback;
        c = () -> toolbar.setTitle(callback.e instanceof Activity ? ((Activity) callback.e).getTitle() : this.title);
        toolbar.setTitle(title);
    }

    /** Replaced: the title it put on the toolbar is cleared. */
    @Override
    public void q() {
        toolbar.setTitle(null);
    }
}
