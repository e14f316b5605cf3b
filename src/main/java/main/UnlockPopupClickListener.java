/*
 * Turns a click on one popup button into an optional store visit followed by a dismissal. The
 * activity supplies both the package name and the context used for the launch. The dialog is
 * closed last, whatever the index.
 */
package main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draritro.batteryindicatorfree.ui.MainActivity;

import util.AppUtils;

/**
 * Buttons of the unlock popup: 0 and 1 open the premium edition's store page, 3 closes. Every
 * index dismisses the popup.
 */
public class UnlockPopupClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final int index;

    public UnlockPopupClickListener(MainActivity activity, AlertDialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0 || index == 1) {
            // The premium edition is this package without its trailing "free".
            String pkg = activity.getPackageName();
            // Exactly four characters are dropped without checking the suffix. For example, a
            // 12-character name keeps its first 8.
            AppUtils.openAppPage(activity, pkg.substring(0, pkg.length() - 4));
        }
        // Runs after the store launch, so the popup also closes for 0 and 1. Any other index only
        // closes it.
        dialog.dismiss();
    }
}
