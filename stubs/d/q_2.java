// Stand-in for AppCompat's AlertDialog (outside code): an android.app.Dialog showing its controller's custom view.
package d;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class q_2 extends Dialog {
    /** What the dialog shows. */
    public final o_2 h = new o_2();

    public q_2(Context context) {
        super(context);
    }

    /** On the first show: the custom view (or its layout h.h) becomes the content, padded when h.i. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (h.g != null) {
            if (h.i) {
                FrameLayout frame = new FrameLayout(getContext());
                int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
                frame.setPadding(pad, pad, pad, pad);
                frame.addView(h.g);
                setContentView(frame);
            } else {
                setContentView(h.g);
            }
        } else if (h.h != 0) {
            setContentView(h.h);
        }
    }
}
