/*
 * True for records whose playTime falls outside 0 to 35999; for example -1 and 36000 are invalid,
 * while 0 and 35999 are not.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.function.Predicate;

public final class InvalidPlayTimePredicate implements Predicate {
    public static final InvalidPlayTimePredicate INSTANCE = new InvalidPlayTimePredicate();

    @Override
    public final boolean test(Object obj) {
        int playTime = ((ReportRecordHistory) obj).playTime;
        return playTime < 0 || playTime >= 36000;
    }
}
