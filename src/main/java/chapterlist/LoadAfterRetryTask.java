/*
 * Runnable that calls loadAfter again with the saved params and callback. The guards and the
 * offset are evaluated afresh, so a retry after more chapters have arrived requests from the new
 * count.
 */
package chapterlist;

import androidx.paging.PageKeyedDataSource;

/**
 * 加载失败后的重试操作
 */
public class LoadAfterRetryTask implements Runnable {
    public final ChapterDataSource dataSource;
    public final PageKeyedDataSource.LoadParams params;
    public final PageKeyedDataSource.LoadCallback callback;

    public LoadAfterRetryTask(ChapterDataSource dataSource, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        dataSource.loadAfter(params, callback);
    }
}
