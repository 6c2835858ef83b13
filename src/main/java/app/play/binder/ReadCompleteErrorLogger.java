/*
 * A shared error consumer for the read-complete check. It logs one fixed info line and discards
 * the throwable.
 */
package app.play.binder;

import android.util.Log;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReadCompleteErrorLogger implements Consumer<Throwable> {
    public static final ReadCompleteErrorLogger instance = new ReadCompleteErrorLogger();

    @Override
    public final void accept(final Throwable throwable) {
        Logger.log(Log.INFO, "PlayBinder", "no read data for notify read complete");
    }
}
