// Stand-in for AppCompat's AlertDialog (outside code): wraps the framework AlertDialog.
package app.dialog;

import android.app.AlertDialog;

public class AlertBox {
    public final AlertDialog dialog;

    public AlertBox(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
