/*
 * A Runnable whose work depends on type. Only type 11 acts, and only when owner is an AudioService
 * with a non-null player; it then sends that service an action_audio_stop start intent.
 */
package com.draritro.batteryindicatorfree;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Delayed tasks by case; case 11 ends the alarm of an AudioService the way its Stop action does,
 * while that alarm still plays (a stopped one has released its player).
 */
public final class DelayedTask implements Runnable {
    public final int type;
    public final Object owner;

    public DelayedTask(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // type is checked first, so other types never cast owner. With type 11, owner must be an
        // AudioService or the cast throws.
        if (type == 11 && ((AudioService) owner).player != null) {
            Context service = (Context) owner;
            Intent stop = new Intent(service, AudioService.class);
            stop.setAction("action_audio_stop");
            // The stop arrives as a start intent to the service, like any other action.
            ContextCompat.startForegroundService(service, stop);
        }
    }
}
