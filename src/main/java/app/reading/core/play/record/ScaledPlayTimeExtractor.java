/*
 * Boxes a record's playTime as an Integer; the factor of 1 leaves the value unchanged, so 120
 * stays 120.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.function.Function;

public final class ScaledPlayTimeExtractor implements Function {
    public static final ScaledPlayTimeExtractor INSTANCE = new ScaledPlayTimeExtractor();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((ReportRecordHistory) obj).playTime * 1);
    }
}
