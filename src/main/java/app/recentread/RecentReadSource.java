/*
 * Adapts RecentLoadLiveData to PagedSource: the load status is the loader itself, the items come
 * from the given LiveData, and retry reruns loadRecent.
 */
package app.recentread;

import androidx.lifecycle.LiveData;

import app.paging.PagedSource;
import app.bookinfo.BookInfoPair;

import java.util.List;
import java.util.Optional;

/**
 * 最近阅读列表展示
 */
public class RecentReadSource implements PagedSource<BookInfoPair> {
    public final LiveData<List<BookInfoPair>> recentItems;
    public final RecentLoadLiveData viewModel;

    /**
     * The initializer is required but not stored; its work is done in its own constructor.
     */
    public RecentReadSource(RecentInitializer initializer,
                            RecentLoadLiveData viewModel,
                            LiveData<List<BookInfoPair>> recentItems) {
        this.viewModel = viewModel;
        this.recentItems = recentItems;
    }

    @Override
    public Optional<Runnable> getRetryAction() {
        return Optional.of(viewModel::loadRecent);
    }

    @Override
    public LiveData<Integer> getLoadStatus() {
        return viewModel;
    }

    @Override
    public LiveData<List<BookInfoPair>> getItems() {
        return recentItems;
    }
}
