/*
 * Accepts records whose playTime lies in 0 to 35999 inclusive; 0 and 35999 pass, while -1 and
 * 36000 fail.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.function.Predicate;

public final class ValidPlayTimePredicate implements Predicate {
    public static final ValidPlayTimePredicate INSTANCE = new ValidPlayTimePredicate();

    @Override
    public final boolean test(Object obj) {
        int playTime = ((ReportRecordHistory) obj).playTime;
        // These bounds are the exact negation of InvalidPlayTimePredicate, so each record passes
        // exactly one of the two.
        return playTime >= 0 && playTime < 36000;
    }
}
