// Stand-in for AppCompat's AlertDialog.Builder (outside code): makes the dialog that shows a custom view.
package d;

import android.content.Context;

public class p_2 {
    private final Context context;

    public p_2(Context context) {
        this.context = context;
    }

    /** Creates the dialog; its view is set through the dialog's field h before show(). */
    public q_2 a() {
        return new q_2(context);
    }
}
