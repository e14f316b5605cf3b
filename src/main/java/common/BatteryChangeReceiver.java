/*
 * Turns a battery broadcast into the fields and views of a BatteryInfoFragment. Only type 1 acts,
 * and owner must then be that fragment with its views already bound.
 */
package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.battery.BatteryInfoFragment;

import com.draritro.batteryindicatorfree.R;
import com.gelitenight.waveview.library.WaveView;

/**
 * Battery changes for the screens; type 1 updates the Battery Info tab as its onCreateView()
 * fills it.
 */
public class BatteryChangeReceiver extends BroadcastReceiver {
    public final int type;
    public final Object owner;

    public BatteryChangeReceiver(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (type != 1) {
            return;
        }
        BatteryInfoFragment fragment = (BatteryInfoFragment) owner;
        // Extras are read by their string names, and each missing one reads as -1. A status of
        // CHARGING or FULL counts as charging.
        int status = intent.getIntExtra("status", -1);
        fragment.batteryLevel = intent.getIntExtra("level", -1);
        fragment.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // Only USB counts as usbPlugged, so AC or wireless charging shows the power icon.
        fragment.usbPlugged = intent.getIntExtra("plugged", -1) == BatteryManager.BATTERY_PLUGGED_USB;
        if (!fragment.charging) {
            fragment.chargingStatusText.setText("Unplugged");
            fragment.chargingIcon.setImageResource(R.drawable.icn_unplug);
        } else {
            fragment.chargingStatusText.setText("Plugged-in");
            fragment.chargingIcon.setImageResource(fragment.usbPlugged ? R.drawable.icn_usb : R.drawable.icn_power);
        }
        // The raw extra is passed on; BatteryManager reports temperature in tenths of a degree
        // Celsius.
        fragment.tempText.setText(BatteryInfoFragment.formatFahrenheit(intent.getIntExtra("temperature", -1)));
        // Voltage arrives in millivolts: 4200 becomes "4.2V".
        fragment.voltageText.setText(intent.getIntExtra("voltage", -1) / 1000.0d + "V");
        // Concatenating with "" turns the int into text; setText(int) would treat it as a resource
        // id.
        fragment.levelText.setText("" + fragment.batteryLevel);
        fragment.updateStatusLabel(fragment.batteryLevel);
        // getView is null once the view is destroyed, and then only the wave is skipped. Example:
        // level 75 gives a ratio of 0.75.
        if (fragment.getView() != null) {
            ((WaveView) fragment.getView().findViewById(R.id.wave)).setWaterLevelRatio(fragment.batteryLevel / 100.0f);
        }
    }
}
