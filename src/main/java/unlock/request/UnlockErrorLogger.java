package unlock.request;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * UnlockErrorLogger
 */
public final class UnlockErrorLogger implements Consumer {

    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final UnlockErrorLogger INSTANCE = new UnlockErrorLogger();

    private static final String TAG = "RequestUnlockPresenter";

    @Override
    public void accept(Object e) {
        // Logs a fixed message only; the error passed in is not recorded.
        Logger.log(5, TAG, "requestUnlockChapter error");
    }
}
