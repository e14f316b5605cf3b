// Stand-in for AppCompat's AlertDialog.Builder (outside code): builds a framework AlertDialog from DialogParams.
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertBox create() {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (params.iconId != 0) {
            b.setIcon(params.iconId);
        }
        b.setTitle(params.title);
        if (params.view != null) {
            b.setView(params.view);
        }
        if (params.isSingleChoice) {
            b.setSingleChoiceItems(params.adapter, params.checkedItem, params.onClickListener);
        } else if (params.adapter != null) {
            b.setAdapter(params.adapter, params.onClickListener);
        }
        if (params.positiveButtonText != null) {
            b.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            b.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        return new AlertBox(b.create());
    }
}
