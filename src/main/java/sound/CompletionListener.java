/*
 * Reacts to a MediaPlayer finishing, and the type decides what owner must be. For 0, owner is a
 * Context, used to send AudioService a stop intent. For 1, owner is a ToneChoiceListener whose
 * fragment loses its player. Any other type does nothing.
 */
package sound;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.core.content.ContextCompat;

import app.battery.ToneChoiceListener;

import com.draritro.batteryindicatorfree.AudioService;

/**
 * End of a sound by case: 0 stops an AudioService alarm like its Stop action, 1 releases the tone
 * preview of the alarm tab.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final Object owner;

    public CompletionListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (type == 0) {
            Context service = (Context) owner;
            Intent stop = new Intent(service, AudioService.class);
            stop.setAction("action_audio_stop");
            // Sent as a foreground service start, as background service starts require on API 26
            // and later.
            ContextCompat.startForegroundService(service, stop);
        } else if (type == 1) {
            // The player is released before the fragment's reference is cleared, so nothing keeps
            // pointing at a released player.
            mediaPlayer.release();
            ((ToneChoiceListener) owner).fragment.alarmPlayer = null;
        }
    }
}
