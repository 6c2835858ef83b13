/*
 * Global RxJava error handler that drops each error after one fixed log line. MeldeVikApp installs
 * its single shared instance.
 */
package app.meldevik;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Object error) {
        // Only a fixed warning is logged.
        Logger.log(5, "MeldeVikApp", "APP error");
    }
}
