/*
 * Forwards each new paged list to the activity's content adapter, which diffs it against the
 * current list and updates only the rows that changed.
 */
package chapterlist;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

public final class PagedListObserver implements Observer {

    public final ChapterListActivity activity;

    public PagedListObserver(ChapterListActivity chapterListActivity) {
        this.activity = chapterListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        PagedList pagedList = (PagedList) obj;
        activity.contentAdapter.submitList(pagedList);
    }
}
