package app.paging;

import android.app.Activity;
import android.content.Intent;

import com.huawei.readinghabits.modulebook.CancelCollectionConfirmActivity;

import app.util.Logger;

import java.util.function.Consumer;

/**
 * Sets an OK result, marking a book count of zero when no collection is left,
 * and finishes the cancel collect page
 */
public final class CancelCollectionCloseHandler implements Consumer {
    public final CancelCollectionConfirmActivity activity;

    /**
     * obj is the number of collected books still left; a null count throws NullPointerException
     * when unboxed in the comparison.
     */
    @Override
    public final void accept(Object obj) {
        Integer remainingCount = (Integer)obj;


        final Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        // The book_count extra is set only for an empty collection; otherwise the OK result
        // carries no extras.
        if (remainingCount == 0) {
            data.putExtra("book_count", 0);
            Logger.log(2, "CancelCollectionConfirm", "display no collection page!");
        }
        activity.finish();
    }

    public CancelCollectionCloseHandler(CancelCollectionConfirmActivity activity) {
        this.activity = activity;
    }
}
