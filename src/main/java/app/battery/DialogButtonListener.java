/*
 * Dialog button handler that branches on type. Types 0 and 1 just dismiss the dialog. Any other
 * type treats the stored object as a ColorPickerDialog and hands its id and selected color to
 * MainActivity.applyColor.
 */
package app.battery;

import android.content.DialogInterface;

import colorpicker.ColorPickerDialog;

import com.draritro.batteryindicatorfree.ui.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final int type;

    public DialogButtonListener(int type, Object obj) {
        this.type = type;
        this.fragment = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        if (type == 0) {
            dialogInterface.dismiss();
        } else if (type != 1) {
            // Both casts must hold for this type: the object must be a ColorPickerDialog whose
            // listener is a MainActivity.
            ColorPickerDialog dialog = (ColorPickerDialog) this.fragment;
            ((MainActivity) dialog.listener).applyColor(dialog.dialogId, dialog.selectedColor);
        } else {
            dialogInterface.dismiss();
        }
    }
}
