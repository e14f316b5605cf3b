/*
 * Handles both kinds of click in the rotation dialog built by ChargingAnimFragment. Mode 0, used
 * for the OK button, dismisses the dialog. Any other mode saves the tapped row index as the
 * rotation and updates the fragment's rotation label.
 */
package app.battery;

import android.content.DialogInterface;

import com.draritro.batteryindicatorfree.AppSession;

public final class RotateDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final ChargingAnimFragment owner;

    public RotateDialogListener(ChargingAnimFragment owner, int i) {
        mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                // For example, tapping the third row gives i = 2, which is stored and read back,
                // so the label becomes 180.0. An index above 3 is stored but leaves the label
                // unchanged.
                AppSession.prefs.edit().putInt("chargingAnimRotateIndex", i).commit();
                int rotateIndex = AppSession.prefs.getInt("chargingAnimRotateIndex", 0);
                switch (rotateIndex) {
                    case 0:
                        owner.rotationText.setText("0.0");
                        return;
                    case 1:
                        owner.rotationText.setText("90.0");
                        return;
                    case 2:
                        owner.rotationText.setText("180.0");
                        return;
                    case 3:
                        owner.rotationText.setText("270.0");
                        return;
                    default:
                        return;
                }
        }
    }
}
