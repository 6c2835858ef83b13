package app.reading.core.play.record;

import app.util.Logger;

import f.a.d.e.d_2;

public final class UpdateRowsLogger implements d_2 {
    public static final UpdateRowsLogger INSTANCE = new UpdateRowsLogger();

    @Override
    public final void accept(Object obj) {
        // Receives the updated row count, or the -1 from UploadFailureHandler.
        Logger.log(2, "ReportRecordWorker", "uploadToLocalBpApp updateRows: %d", (Integer) obj);
    }
}
