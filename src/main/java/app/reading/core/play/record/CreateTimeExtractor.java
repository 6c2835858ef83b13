/*
 * Boxes a record's createTime as a Long; LatestCreateTimeConsumer maps records through it to find
 * the newest time.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.function.Function;

public final class CreateTimeExtractor implements Function {
    public static final CreateTimeExtractor INSTANCE = new CreateTimeExtractor();

    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(((ReportRecordHistory) obj).createTime);
    }
}
