/*
 * On each emission, reads the current play percentage from the service held by
 * activity.playBinder, which must be set or this throws, and pushes it to the header row and the
 * bottom progress view.
 */
package app.bookshelf;

import android.util.Log;

import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.bookshelf.adapter.HeaderAdapter;
import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class ProgressConsumer implements Consumer {
    public final BookShelfActivity activity;

    public ProgressConsumer(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        Integer tick = (Integer) o;
        // The emitted value is not used. The percentage comes from the play service's getProgressPercent,
        // truncated to int.
        int currentPositionPercent = (int) ((PlayService) activity.playBinder.service).getProgressPercent();
        Logger.log(Log.VERBOSE, "BookShelfActivity", "currentPositionPercent integer %s", currentPositionPercent);
        HeaderAdapter headerAdapter = activity.shelfHeaderAdapter;
        Objects.requireNonNull(headerAdapter);
        // A negative percentage skips the header update but is still passed to progressView below.
        if (currentPositionPercent >= 0) {
            // Stored in the header data before row 0 is redrawn, so the rebound view shows the new
            // value.
            headerAdapter.headerData.progress = currentPositionPercent;
            headerAdapter.notifyItemChanged(0);
        }
        activity.binding.content.progressView.setProgress(currentPositionPercent);
    }
}
