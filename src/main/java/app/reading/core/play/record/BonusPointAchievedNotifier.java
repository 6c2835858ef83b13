/*
 * Acts on the Boolean from the bonus-point check: true sends a local broadcast with a fixed action
 * through the worker's application context, and false only logs.
 */
package app.reading.core.play.record;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.readinghabits.coreplayservice.record.BonusPointsCheckWorker;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class BonusPointAchievedNotifier implements Consumer {
    public final BonusPointsCheckWorker worker;

    public BonusPointAchievedNotifier(BonusPointsCheckWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void accept(Object obj) {
        // The cast and unboxing expect a Boolean; any other type throws ClassCastException.
        boolean achieved = (Boolean) obj;
        if (achieved) {
            Intent intent = new Intent();
            intent.setAction("com.huawei.readinghabits.bonusPoints.achieved");
            Logger.log(2, "BonusPointsCheckWorker", "send action bonusPointsAchieved");
            // LocalBroadcastManager delivers only to receivers registered inside this app's
            // process.
            LocalBroadcastManager.getInstance(worker.getApplicationContext()).sendBroadcast(intent);
        } else {
            Logger.log(2, "BonusPointsCheckWorker", "not achieved!");
        }
    }
}
