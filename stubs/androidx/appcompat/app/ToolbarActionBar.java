// Stand-in for AppCompat's ToolbarActionBar (outside code): a Toolbar used as the action bar, showing the title.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
    public final Toolbar toolbar;
    public final AppCompatDelegateImpl.AppCompatWindowCallback callback;
    private final CharSequence title;
    /** Refresh hook for the window callback: puts the current title back on the toolbar. */
    public final Runnable menuCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.AppCompatWindowCallback callback) {
        this.toolbar = toolbar;
        this.title = title;
        this.callback = callback;
        menuCallback = () -> toolbar.setTitle(callback.wrapped instanceof Activity ? ((Activity) callback.wrapped).getTitle() : this.title);
        toolbar.setTitle(title);
    }

    /** Replaced: the title it put on the toolbar is cleared. */
    @Override
    public void onDestroy() {
        // Clears the title here; AppCompat's version only removes its pending menu refresh.
        toolbar.setTitle(null);
    }
}
