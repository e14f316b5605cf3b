/*
 * Click handler for the tone list built in BatteryAlarmFragment.showToneDialog. A tapped position
 * is saved at once as the full or low alarm tone, the matching label on the fragment is updated,
 * and the tone plays as a preview. The fragment's previous alarmPlayer is released before a new
 * MediaPlayer is created for the chosen raw resource, so only one preview plays at a time.
 */
package app.battery;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.ArrayAdapter;

import com.draritro.batteryindicatorfree.AppSession;
import com.draritro.batteryindicatorfree.R;

import sound.CompletionListener;

public final class ToneChoiceListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final BatteryAlarmFragment fragment;
    public final boolean fullBattery;

    public ToneChoiceListener(BatteryAlarmFragment batteryAlarmFragment, ArrayAdapter arrayAdapter, boolean z) {
        this.fragment = batteryAlarmFragment;
        this.adapter = arrayAdapter;
        this.fullBattery = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The position doubles as the stored tone index, so tapping "Ship bell" stores 3.
        String text = (String) this.adapter.getItem(i);
        if (this.fullBattery) {
            AppSession.prefs.edit().putInt("fullBatteryAlarmTone", i).commit();
            this.fragment.fullToneText.setText(text);
        } else {
            AppSession.prefs.edit().putInt("lowBatteryAlarmTone", i).commit();
            this.fragment.lowToneText.setText(text);
        }
        // Frees the last preview, for example when a second tone is tapped before the first one
        // has finished.
        if (this.fragment.alarmPlayer != null) {
            this.fragment.alarmPlayer.release();
        }
        // Index order matches the adapter built in showToneDialog: 0 Beep, 1 Magic, 2 Door bell, 3
        // Ship bell, 4 Smoke alarm. Any reorder must change both places and the label array in
        // BatteryAlarmFragment.onCreateView().
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            this.fragment.alarmPlayer = MediaPlayer.create(this.fragment.getActivity(), R.raw.alarm_smoke_alarm);
                        }
                    } else {
                        this.fragment.alarmPlayer = MediaPlayer.create(this.fragment.getActivity(), R.raw.alarm_ship_bell);
                    }
                } else {
                    this.fragment.alarmPlayer = MediaPlayer.create(this.fragment.getActivity(), R.raw.alarm_doorbell);
                }
            } else {
                this.fragment.alarmPlayer = MediaPlayer.create(this.fragment.getActivity(), R.raw.alarm_magic);
            }
        } else {
            this.fragment.alarmPlayer = MediaPlayer.create(this.fragment.getActivity(), R.raw.alarm_beep);
        }
        // The new preview plays once without looping, and a CompletionListener holding this
        // handler is attached after start.
        this.fragment.alarmPlayer.setVolume(95.0f, 95.0f);
        this.fragment.alarmPlayer.setLooping(false);
        this.fragment.alarmPlayer.start();
        this.fragment.alarmPlayer.setOnCompletionListener(new CompletionListener(1, this));
    }
}
