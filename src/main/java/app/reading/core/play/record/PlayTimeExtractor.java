/*
 * Boxes a record's playTime as an Integer; ReportResponseHandler sums uploaded records through it
 * to get the bonus increment.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.function.Function;

public final class PlayTimeExtractor implements Function {
    public static final PlayTimeExtractor INSTANCE = new PlayTimeExtractor();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((ReportRecordHistory) obj).playTime);
    }
}
