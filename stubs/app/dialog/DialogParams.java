// Stand-in for AppCompat's AlertController.AlertParams (outside code): what the dialog builder collects.
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class DialogParams {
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
