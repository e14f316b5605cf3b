// Stand-in for AppCompat's ActionBar base class (outside code): what the delegate knows of any action bar.
package androidx.appcompat.app;

public abstract class ActionBar {
    /** Called when this action bar is replaced: it lets go of what it shows. */
    public abstract void onDestroy();
}
