package com.huawei.readinghabits.coreplayservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import app.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Stops playback and exits the app once the system reports the battery as low. The service is
 * held weakly so this registered receiver does not keep it reachable.
 */
public class LowBatteryReceiver extends BroadcastReceiver {
    public final WeakReference<PlayService> serviceRef;

    public LowBatteryReceiver(PlayService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService playService = serviceRef.get();
        if (playService == null || !TextUtils.equals(Intent.ACTION_BATTERY_CHANGED, intent.getAction())) {
            return;
        }
        if (!intent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false)) {
            return;
        }
        Logger.log(Log.INFO, "LowBatteryReceiver", "battery low, exit");
        playService.stopPlayback();
        playService.exitApp();
    }
}
