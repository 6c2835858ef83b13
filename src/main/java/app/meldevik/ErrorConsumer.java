package app.meldevik;

import android.content.Context;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Object error) {
        // Only a fixed warning is logged; a non-Throwable argument throws ClassCastException here.
        Throwable throwable = (Throwable) error;
        Context context = MeldeVikApp.appContext;
        Logger.log(5, "MeldeVikApp", "APP error");
    }
}
