/*
 * RxJava success handler for a later page. It appends the chapters to the source's held list,
 * clears the pending retry and refreshes playing flags, then passes the page to the pager and
 * posts DONE.
 */
package chapterlist;

import androidx.paging.PageKeyedDataSource;

import io.reactivex.rxjava3.functions.Consumer;

import chapter.info.ChapterInfo;

import java.util.List;
import java.util.Optional;

/**
 * 往后加载数据成功回调
 */
public final class LoadAfterSuccessConsumer implements Consumer {
    public final ChapterDataSource dataSource;
    public final PageKeyedDataSource.LoadCallback callback;
    public final PageKeyedDataSource.LoadParams params;

    public LoadAfterSuccessConsumer(ChapterDataSource dataSource, PageKeyedDataSource.LoadCallback callback, PageKeyedDataSource.LoadParams params) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void accept(Object value) {
        List<ChapterInfo> data = (List<ChapterInfo>) value;
        // Appending first makes the next key's count include this page.
        dataSource.loadedChapters.addAll(data);
        dataSource.pendingAfterRetry = Optional.empty();
        PlayBinderHolder.getInstance().getBinder()
                .ifPresent(new UpdatePlayingChapterConsumer(dataSource));
        // The next key carries the new total. Example: 40 held plus a page of 20 gives loadCount
        // 60, which is also the next request's offset.
        callback.onResult(data,
                ((ChapterParams) params.key).withLoadCount(dataSource.loadedChapters.size()));
        dataSource.afterState.postValue(ChapterLoadState.DONE);
    }
}
