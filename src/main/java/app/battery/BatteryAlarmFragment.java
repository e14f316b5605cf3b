/*
 * Settings screen for the battery-full and battery-low alarms. onCreateView inflates the layout,
 * sends every clickable row and switch to this fragment's onClick, and restores switch states and
 * tone labels from AppSession.prefs. onClick writes each change straight back to the same
 * preferences, and the two tone rows open the single-choice dialog built by showToneDialog.
 * ToneChoiceListener then saves the picked tone, updates fullToneText or lowToneText and plays a
 * preview through the shared alarmPlayer field. Those views must therefore be bound before the
 * dialog can open.
 */
package app.battery;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.R;
import com.draritro.batteryindicatorfree.widgets.BhanuSeekBar;

import util.AppUtils;

public class BatteryAlarmFragment extends Fragment implements View.OnClickListener {
    public View adView;
    /**
     * Preview player shared with ToneChoiceListener, which releases the previous instance before
     * it creates the next one; it stays null until the first tone is picked.
     */
    public MediaPlayer alarmPlayer;
    public SwitchCompat fullAlarmSwitch;
    public TextView fullToneText;
    public SwitchCompat lowAlarmSwitch;
    public TextView lowToneText;

    /**
     * z picks which alarm the dialog edits: true for full and false for low. ToneChoiceListener
     * uses it to choose the preference key and the label to update. The choice is saved as soon as
     * an item is tapped, so both buttons only close the dialog, and "Cancel" does not undo an
     * earlier tap.
     */
    public final void showToneDialog(boolean z) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.params.iconId = R.mipmap.ic_launcher;
        builder.params.title = "Choose alarm tone";
        // Item order gives the tone index; it must match the label array in onCreateView() and the
        // index checks in ToneChoiceListener.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("Beep");
        arrayAdapter.add("Magic");
        arrayAdapter.add("Door bell");
        arrayAdapter.add("Ship bell");
        arrayAdapter.add("Smoke alarm");
        builder.params.adapter = arrayAdapter;
        ToneChoiceListener toneChoiceListener = new ToneChoiceListener(this, arrayAdapter, z);
        builder.params.onClickListener = toneChoiceListener;
        // DialogButtonListener types 0 and 1 both just dismiss the dialog.
        DialogButtonListener dialogButtonListener = new DialogButtonListener(0, this);
        builder.params.negativeButtonText = "Cancel";
        builder.params.negativeButtonListener = dialogButtonListener;
        DialogButtonListener dialogButtonListener2 = new DialogButtonListener(1, this);
        builder.params.positiveButtonText = "Save";
        builder.params.positiveButtonListener = dialogButtonListener2;
        builder.create().show();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // This runs on every click handled here, before the switch, so even opening the tone
        // dialog or tapping the promo row clears lastAlarmTime.
        AppSession.prefs.edit().remove("lastAlarmTime").commit();
        switch (id) {
            // The switch has already toggled itself when this click arrives, so only its new state
            // needs saving.
            case R.id.switchEnableBatteryFullAlarm:
                AppSession.prefs.edit().putBoolean("enableFullBatteryAlarm", this.fullAlarmSwitch.isChecked()).commit();
                break;
            case R.id.switchEnableBatteryLowAlarm:
                AppSession.prefs.edit().putBoolean("enableLowBatteryAlarm", this.lowAlarmSwitch.isChecked()).commit();
                break;
            case R.id.viewAd1:
                // Passes a fixed package name to AppUtils.openAppPage.
                AppUtils.openAppPage(getActivity(), "com.draritro.oneswipenotesfree");
                break;
            case R.id.viewAlarmToneFull:
                showToneDialog(true);
                break;
            case R.id.viewAlarmToneLow:
                showToneDialog(false);
                break;
            // Tapping the surrounding row does not toggle the switch on its own, so it is flipped
            // here and then saved. For example, off becomes on and enableFullBatteryAlarm is
            // written as true.
            case R.id.viewEnableBatteryFullAlarm:
                SwitchCompat fullSwitch = this.fullAlarmSwitch;
                fullSwitch.setChecked(!fullSwitch.isChecked());
                AppSession.prefs.edit().putBoolean("enableFullBatteryAlarm", this.fullAlarmSwitch.isChecked()).commit();
                break;
            case R.id.viewEnableBatteryLowAlarm:
                SwitchCompat lowSwitch = this.lowAlarmSwitch;
                lowSwitch.setChecked(!lowSwitch.isChecked());
                AppSession.prefs.edit().putBoolean("enableLowBatteryAlarm", this.lowAlarmSwitch.isChecked()).commit();
                break;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.battery_alarm_fragment, viewGroup, false);
        View viewById = view.findViewById(R.id.viewAd1);
        this.adView = viewById;
        viewById.setOnClickListener(this);
        if (AppUtils.isPremium()) {
            // 8 is View.GONE, so premium users never see the promo row or reach its click case.
            this.adView.setVisibility(8);
        }
        this.fullToneText = (TextView) view.findViewById(R.id.txtAlarmToneFull);
        ((RelativeLayout) view.findViewById(R.id.viewAlarmToneFull)).setOnClickListener(this);
        this.lowToneText = (TextView) view.findViewById(R.id.txtAlarmToneLow);
        ((RelativeLayout) view.findViewById(R.id.viewAlarmToneLow)).setOnClickListener(this);
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.switchEnableBatteryFullAlarm);
        this.fullAlarmSwitch = switchCompat;
        switchCompat.setOnClickListener(this);
        // Both alarms default to off until a value has been written.
        this.fullAlarmSwitch.setChecked(AppSession.prefs.getBoolean("enableFullBatteryAlarm", false));
        view.findViewById(R.id.viewEnableBatteryFullAlarm).setOnClickListener(this);
        SwitchCompat switchCompat2 = (SwitchCompat) view.findViewById(R.id.switchEnableBatteryLowAlarm);
        this.lowAlarmSwitch = switchCompat2;
        switchCompat2.setOnClickListener(this);
        this.lowAlarmSwitch.setChecked(AppSession.prefs.getBoolean("enableLowBatteryAlarm", false));
        view.findViewById(R.id.viewEnableBatteryLowAlarm).setOnClickListener(this);
        ((BhanuSeekBar) view.findViewById(R.id.seekbarBatteryFullAlarmLevel)).setup(99, 100, "levelFullBatteryAlarm");
        ((BhanuSeekBar) view.findViewById(R.id.seekbarBatteryLowAlarmLevel)).setup(20, 100, "levelLowBatteryAlarm");
        // Same order as the dialog items, so a stored tone index maps to its label. The index
        // defaults to 0 ("Beep") and must stay within 0 to 4. That holds while the index is only
        // ever written from dialog positions.
        String[] strArr = {"Beep", "Magic", "Door bell", "Ship bell", "Smoke alarm"};
        this.fullToneText.setText(strArr[AppSession.prefs.getInt("fullBatteryAlarmTone", 0)]);
        this.lowToneText.setText(strArr[AppSession.prefs.getInt("lowBatteryAlarmTone", 0)]);
        return view;
    }
}
