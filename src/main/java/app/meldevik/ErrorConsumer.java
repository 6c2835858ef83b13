package app.meldevik;

import android.content.Context;

import app.util.Logger;

public final class ErrorConsumer implements f.a.d.e.d_2 {
    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Object error) {
        // Only a fixed warning is logged; a non-Throwable argument throws ClassCastException here.
        Throwable throwable = (Throwable) error;
        Context context = MeldeVikApp.appContext;
        Logger.log(5, "MeldeVikApp", "APP error");
    }
}
