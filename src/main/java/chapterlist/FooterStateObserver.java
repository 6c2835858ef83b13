/*
 * Observes a chapter load state and pushes each new value into the footer adapter. The footer's
 * single row is redrawn only when the state actually changes.
 */
package chapterlist;

import androidx.lifecycle.Observer;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

import chapterlist.adapter.ChapterFooterAdapter;

import app.util.Logger;

public final class FooterStateObserver implements Observer {

    public final ChapterListActivity activity;

    public FooterStateObserver(ChapterListActivity chapterListActivity) {
        this.activity = chapterListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ChapterLoadState state = (ChapterLoadState) obj;
        Logger.log(2, "ChapterListActivity", "nextStatus: %s", state);
        ChapterFooterAdapter footerAdapter = activity.footerAdapter;
        // Null and repeated states are ignored. A change redraws only position 0, which is the
        // footer's one row.
        if (footerAdapter.loadState != state && state != null) {
            Logger.log(2, "FooterAdapter", "updated: %s", state);
            footerAdapter.loadState = state;
            footerAdapter.notifyItemRangeChanged(0, 1, null);
        }
    }
}
