/*
 * Reacts only to the actionStartService action, starting BatteryBarService as a foreground
 * service; every other action is ignored.
 */
package com.draritro.batteryindicatorfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Receives the battery notification's tap ("actionStartService") and (re)starts the overlay service.
 */
public class ServiceReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("actionStartService".equals(intent.getAction())) {
            // BatteryBarService calls startForeground first in onStartCommand, as this start
            // requires. A service that is already running just gets another onStartCommand.
            ContextCompat.startForegroundService(context, new Intent(context, BatteryBarService.class));
        }
    }
}
