// Stand-in for CoordinatorLayout.Behavior (outside code): a behaviour the CoordinatorLayout hands its child to.
package w;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class b_2 {
    /** The child this behaviour works on, once handed over. */
    public View view;

    public b_2(Context context, AttributeSet attrs) {
    }

    /** Called by the CoordinatorLayout when the child with this behaviour is added. */
    public void attach(View child) {
        view = child;
    }
}
