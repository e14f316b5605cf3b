// Stand-in for AppCompat's AlertDialog and its Builder (outside code): a framework AlertDialog built from the builder's params, showing the custom view set on its controller.
package androidx.appcompat.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class AlertDialog {
    public final android.app.AlertDialog dialog;
    /** The custom view settings, applied when shown. */
    public final AlertController alert = new AlertController();

    public AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public boolean requestWindowFeature(int featureId) {
        return dialog.requestWindowFeature(featureId);
    }

    /** Shows the dialog with the controller's custom view (or its layout), padded when viewSpacingSpecified. */
    public void show() {
        View view = alert.view;
        if (view == null && alert.viewLayoutResId != 0) {
            view = LayoutInflater.from(dialog.getContext()).inflate(alert.viewLayoutResId, null);
        }
        if (view != null && alert.viewSpacingSpecified) {
            // Spacing is a fixed 16dp on every side here, whereas AppCompat uses the four spacing
            // values given to setView.
            int pad = Math.round(16 * dialog.getContext().getResources().getDisplayMetrics().density);
            dialog.setView(view, pad, pad, pad, pad);
        } else if (view != null) {
            dialog.setView(view);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        public final Context context;
        public final AlertController.AlertParams params = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            // Only the icon, title, view, list and two buttons are copied here; AppCompat's
            // builder also applies message, neutral button, cancelable and dialog listeners.
            android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context);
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
            return new AlertDialog(b.create());
        }
    }
}
