package chapterlist;

import androidx.paging.PageKeyedDataSource;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import app.util.Logger;

/**
 * 加载初始化数据失败回调
 */
public final class LoadInitialErrorConsumer implements Consumer {
    public final ChapterDataSource dataSource;
    public final PageKeyedDataSource.LoadInitialParams params;
    public final PageKeyedDataSource.LoadInitialCallback callback;

    public LoadInitialErrorConsumer(ChapterDataSource dataSource, PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback callback) {
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        Logger.log(5, ChapterDataSource.TAG, "load init error");
        // Marks the initial load as failed. Nothing reaches the callback.
        dataSource.initialState.postValue(ChapterLoadState.ERROR);
        // The retry re-enters loadInitial with the original params and callback, so a later success
        // reports to the same pager callback.
        dataSource.pendingInitialRetry = Optional.of(() -> dataSource.loadInitial(params, callback));
    }
}
