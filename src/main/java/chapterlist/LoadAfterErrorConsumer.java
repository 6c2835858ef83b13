/*
 * RxJava error handler for a later page. It keeps a LoadAfterRetryTask holding the same params and
 * callback, then posts ERROR to afterState. The pager's callback is not called, so the page stays
 * pending until the retry runs.
 */
package chapterlist;

import androidx.paging.PageKeyedDataSource;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import app.util.Logger;

/**
 * 往后加载数据错误回调
 */
public final class LoadAfterErrorConsumer implements Consumer {
    public final ChapterDataSource dataSource;
    public final PageKeyedDataSource.LoadParams params;
    public final PageKeyedDataSource.LoadCallback callback;

    public LoadAfterErrorConsumer(ChapterDataSource dataSource, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        Logger.log(5, ChapterDataSource.TAG, "loadAfter error");
        // The retry is stored before ERROR is posted, so a screen reacting to ERROR already finds
        // it.
        dataSource.pendingAfterRetry = Optional.of(new LoadAfterRetryTask(dataSource, params, callback));
        dataSource.afterState.postValue(ChapterLoadState.ERROR);
    }
}
