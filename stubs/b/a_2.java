// Stand-in for AppCompat's ActionBar base class (outside code): what the delegate knows of any action bar.
package b;

public abstract class a_2 {
    /** Called when this action bar is replaced: it lets go of what it shows. */
    public abstract void q();
}
