package app.reading.core.play.record;

import androidx.work.ListenableWorker;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class ReportFailureHandler implements Function {
    public static final ReportFailureHandler INSTANCE = new ReportFailureHandler();

    @Override
    public final Object apply(Object obj) {
        Logger.log(2, "ReportRecordWorker", "failed");
        // Returns the same failure result as a nonzero retCode, so both failures look alike
        // downstream.
        return ListenableWorker.Result.failure();
    }
}
