package app.play.binder;

import android.util.Log;

import app.util.Logger;

/**
 * One shared, stateless error callback. The throwable is ignored and only an info line is logged.
 */
public final class ReadCompleteErrorLogger implements f.a.d.e.d_2<Throwable> {
    public static final ReadCompleteErrorLogger instance = new ReadCompleteErrorLogger();

    @Override
    public final void accept(final Throwable throwable) {
        Logger.log(Log.INFO, "PlayBinder", "no read data for notify read complete");
    }
}
