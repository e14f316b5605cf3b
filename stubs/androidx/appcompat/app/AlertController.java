// Stand-in for AppCompat's AlertController (outside code): the custom view settings of an AlertDialog, and what its builder collects.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Holds only custom-view fields here; AppCompat's controller also builds and lays out the dialog's
 * views.
 */
public class AlertController {
    /** The custom view. */
    public View view;
    /** Layout resource of the view, used when view is null (0 = none). */
    public int viewLayoutResId;
    /** True when the view gets spacing around it. */
    public boolean viewSpacingSpecified;

    /** What the dialog builder collects. */
    public static class AlertParams {
        public int iconId;
        public CharSequence title;
        public ListAdapter adapter;
        public View view;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        /** Called when a list item is tapped. */
        public DialogInterface.OnClickListener onClickListener;
        public int checkedItem = -1;
        public boolean isSingleChoice;
    }
}
