/*
 * Error fallback for the bonus-point query that logs at level 5 and replaces any error with
 * Boolean.FALSE.
 */
package app.reading.core.play.record;

import com.huawei.readinghabits.coreplayservice.record.BonusPointsCheckWorker;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class BonusPointQueryFallback implements Function {
    public final BonusPointsCheckWorker worker;

    public BonusPointQueryFallback(BonusPointsCheckWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        Logger.log(5, "BonusPointsCheckWorker", "query bpProcess failed!");
        // A failed query thus reaches the consumer as the same value as a not-achieved result.
        return Boolean.FALSE;
    }
}
