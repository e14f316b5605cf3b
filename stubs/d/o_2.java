// Stand-in for AppCompat's AlertController (outside code): the custom view settings of a q_2 dialog.
package d;

import android.view.View;

public class o_2 {
    /** The custom view. */
    public View g;
    /** Layout resource of the view, used when g is null (0 = none). */
    public int h;
    /** True when the view gets spacing around it. */
    public boolean i;
}
