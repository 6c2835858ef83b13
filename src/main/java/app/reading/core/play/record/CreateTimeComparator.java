/*
 * Orders ReportRecordHistory objects by ascending createTime through one shared stateless
 * instance.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.Comparator;

public final class CreateTimeComparator implements Comparator {
    public static final CreateTimeComparator INSTANCE = new CreateTimeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Long.compare avoids the overflow a subtraction could cause; 100 against 250 gives a
        // negative result.
        return Long.compare(((ReportRecordHistory) obj).createTime, ((ReportRecordHistory) obj2).createTime);
    }
}
