/*
 * Acts on the read-complete decision: true starts ReadBookCompleteActivity from the play service,
 * and false only logs. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
 * Service context, not an Activity. The binder's service must be a PlayService.
 */
package app.play.binder;

import android.content.Intent;
import android.util.Log;

import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.libwidget.ReadBookCompleteActivity;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReadCompleteNavigator implements Consumer<Boolean> {
    public final PlayBinder binder;

    public ReadCompleteNavigator(final PlayBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void accept(final Boolean needReadComplete) {
        if (needReadComplete) {
            final PlayService service = (PlayService) binder.service;
            final Intent intent = new Intent(service, ReadBookCompleteActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        } else {
            Logger.log(Log.DEBUG, "PlayBinder", "needn't show read complete activity");
        }
    }
}
