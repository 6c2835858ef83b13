/*
 * Logs the row count from the local bonus-point update, which is -1 when UploadFailureHandler
 * replaced an error.
 */
package app.reading.core.play.record;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateRowsLogger implements Consumer {
    public static final UpdateRowsLogger INSTANCE = new UpdateRowsLogger();

    @Override
    public final void accept(Object obj) {
        // Both BonusPointUpdater and the fallback supply an Integer, as this cast expects.
        Logger.log(2, "ReportRecordWorker", "uploadToLocalBpApp updateRows: %d", (Integer) obj);
    }
}
