/*
 * Battery status screen. onCreateView reads the sticky ACTION_BATTERY_CHANGED broadcast to fill in
 * level, charge state, temperature and voltage, styles a circular WaveView, animates it up to the
 * level and sets a text label from the level. The same registration also hooks batteryReceiver for
 * later broadcasts, and onDestroyView unregisters it, so the two calls must stay paired. The usage
 * row opens the system battery usage screen and falls back to general settings.
 */
package app.battery;

import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.shape.Shape;

import com.draritro.batteryindicatorfree.R;
import com.gelitenight.waveview.library.WaveView;

import common.BatteryChangeReceiver;
import common.WaveAnimator;

import util.AppUtils;

public class BatteryInfoFragment extends Fragment implements View.OnClickListener {
    public View adView;
    public int batteryLevel;
    public boolean charging;
    public ImageView chargingIcon;
    public TextView chargingStatusText;
    public TextView levelText;
    public TextView statusText;
    public TextView tempText;
    public TextView voltageText;
    public boolean usbPlugged;
    public int waveColor = Color.parseColor("#44FFFFFF");
    public final int waveBorder = 10;
    /**
     * Created once per fragment instance and registered in onCreateView, then unregistered in
     * onDestroyView. The same instance is reused if the view is created again.
     */
    public final BatteryChangeReceiver batteryReceiver = new BatteryChangeReceiver(1, this);

    // Converts tenths of a degree Celsius to degrees Fahrenheit.
    public static String formatFahrenheit(int i) {
        // Example: 300 (30.0 °C) times 9 over 5 gives 540, and 540 divided by 10 plus 32 gives
        // "86.0F". Rounding happens on tenths, before the division by 10. A missing reading of -1
        // gives -1.8, which rounds to -2 tenths.
        double d = i * 9;
        double d2 = d / 5.0d;
        double dRound = Math.round(d2);
        return String.valueOf((dRound / 10.0d) + 32.0d) + "F";
    }

    /**
     * The checks run in order and the first match wins, so 75 gives "Moderate", 20 gives
     * "Draining" and 100 gives "Fully Charged". A level of -1 (no reading) falls into "Critically
     * Low!", and any value above 100 leaves the previous text unchanged.
     */
    public final void updateStatusLabel(int i) {
        if (i >= 50 && i <= 75) {
            this.statusText.setText("Moderate");
            return;
        }
        if (i >= 75 && i <= 99) {
            this.statusText.setText("GOOD");
            return;
        }
        if (i >= 20 && i <= 49) {
            this.statusText.setText("Draining");
            return;
        }
        if (i >= 10 && i <= 20) {
            this.statusText.setText("LOW");
        } else if (i < 10) {
            this.statusText.setText("Critically Low!");
        } else if (i == 100) {
            this.statusText.setText("Fully Charged");
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.viewAd1) {
            // Passes a fixed package name to AppUtils.openAppPage.
            AppUtils.openAppPage(getActivity(), "com.draritro.knobbyfree");
        } else if (id == R.id.viewBatteryUsage) {
            // POWER_USAGE_SUMMARY may have no handler on a device; the ActivityNotFoundException
            // then falls back to the main settings screen.
            try {
                startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.settings.SETTINGS"));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        getActivity().unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        boolean z = false;
        View view = layoutInflater.inflate(R.layout.battery_info_fragment, viewGroup, false);
        Context context = getActivity();
        View viewById = view.findViewById(R.id.viewAd1);
        this.adView = viewById;
        viewById.setOnClickListener(this);
        if (AppUtils.isPremium()) {
            this.adView.setVisibility(8);
        }
        view.findViewById(R.id.viewBatteryUsage).setOnClickListener(this);
        this.tempText = (TextView) view.findViewById(R.id.txtBatteryTemp);
        this.voltageText = (TextView) view.findViewById(R.id.txtBatteryVoltage);
        this.chargingStatusText = (TextView) view.findViewById(R.id.txtBatteryChargingStatus);
        this.chargingIcon = (ImageView) view.findViewById(R.id.imgBatteryChargingStatus);
        this.statusText = (TextView) view.findViewById(R.id.txtBatteryStatus);
        this.levelText = (TextView) view.findViewById(R.id.txtBatteryLevel);
        WaveView waveView = (WaveView) view.findViewById(R.id.wave);
        waveView.setWaterLevelRatio(1.0f);
        waveView.setBorder(this.waveBorder, this.waveColor);
        waveView.setShapeType(Shape.CIRCLE);
        waveView.behindWaveColor = Color.parseColor("#40E5C195");
        waveView.frontWaveColor = Color.parseColor("#80E5C195");
        // Rebuild the wave right away when the view is already laid out
        if (waveView.getWidth() > 0 && waveView.getHeight() > 0) {
            waveView.waveShader = null;
            waveView.createShader();
            waveView.invalidate();
        }
        // The border is set twice: first with the initial translucent white, then with the tinted
        // color the view keeps.
        this.waveColor = Color.parseColor("#B0E5C195");
        waveView.setBorder(this.waveBorder, this.waveColor);
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything. The level defaults to -1 if the extra is missing.
        Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        this.batteryLevel = intent.getIntExtra("level", -1);
        // This call registers batteryReceiver and also returns the sticky intent, which supplies
        // the remaining readings.
        Intent batteryIntent = context.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int intExtra = batteryIntent.getIntExtra("status", -1);
        // Status 2 (charging) and 5 (full) both count as plugged in. Plugged value 2 means USB and
        // selects the USB icon; any other source gets the power icon.
        this.charging = intExtra == 2 || intExtra == 5;
        if (batteryIntent.getIntExtra("plugged", -1) == 2) {
            z = true;
        }
        this.usbPlugged = z;
        if (this.charging) {
            this.chargingStatusText.setText("Plugged-in");
            if (this.usbPlugged) {
                this.chargingIcon.setImageResource(R.drawable.icn_usb);
            } else {
                this.chargingIcon.setImageResource(R.drawable.icn_power);
            }
        } else {
            this.chargingStatusText.setText("Unplugged");
            this.chargingIcon.setImageResource(R.drawable.icn_unplug);
        }
        int intExtra2 = batteryIntent.getIntExtra("temperature", -1);
        int intExtra3 = batteryIntent.getIntExtra("voltage", -1);
        this.tempText.setText(formatFahrenheit(intExtra2));
        TextView textView = this.voltageText;
        double d = intExtra3;
        // Voltage arrives in millivolts, so 4200 becomes "4.2V".
        textView.setText(String.valueOf(d / 1000.0d) + "V");
        this.levelText.setText("" + this.batteryLevel);
        // The level becomes a 0-to-1 water ratio, so 57 gives 0.57.
        WaveAnimator waveAnimator = new WaveAnimator(waveView, this.batteryLevel / 100.0f);
        ((WaveView) waveAnimator.waveView).setShowWave(true);
        AnimatorSet animatorSet = (AnimatorSet) waveAnimator.animatorSet;
        if (animatorSet != null) {
            animatorSet.start();
        }
        updateStatusLabel(this.batteryLevel);
        return view;
    }
}
