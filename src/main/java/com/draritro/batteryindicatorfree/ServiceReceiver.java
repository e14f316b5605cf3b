package com.draritro.batteryindicatorfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import launch.ServiceLauncher;

/**
 * Receives the battery notification's tap ("actionStartService") and (re)starts the overlay service.
 */
public class ServiceReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("actionStartService".equals(intent.getAction())) {
            ServiceLauncher.startForegroundService(context, new Intent(context, BatteryBarService.class));
        }
    }
}
