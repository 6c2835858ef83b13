package app.reading.core.play.record;

import androidx.work.ListenableWorker;

import app.util.Logger;

import f.a.d.e.e_2;

public final class ReportFailureHandler implements e_2 {
    public static final ReportFailureHandler INSTANCE = new ReportFailureHandler();

    @Override
    public final Object apply(Object obj) {
        Logger.log(2, "ReportRecordWorker", "failed");
        // Returns the same a_2 result as a nonzero retCode, so both failures look alike
        // downstream.
        return new ListenableWorker.a.a_2();
    }
}
