/*
 * Error fallback for the local bonus-point write that logs at level 5 and returns -1 in place of a
 * row count.
 */
package app.reading.core.play.record;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class UploadFailureHandler implements Function {
    public static final UploadFailureHandler INSTANCE = new UploadFailureHandler();

    @Override
    public final Object apply(Object obj) {
        Logger.log(5, "ReportRecordWorker", "uploadToLocalBpApp failed");
        // -1 autoboxes to Integer, so the chain completes normally into UpdateRowsLogger.
        return -1;
    }
}
