package chapterlist;

import androidx.paging.PageKeyedDataSource;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import chapter.info.ChapterInfo;

/**
 * 加载初始化数据成功回调
 */
public final class LoadInitialSuccessConsumer implements Consumer {
    public final ChapterDataSource dataSource;
    public final PageKeyedDataSource.LoadInitialCallback callback;

    public LoadInitialSuccessConsumer(ChapterDataSource dataSource, PageKeyedDataSource.LoadInitialCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        List<ChapterInfo> data = (List<ChapterInfo>) value;
        dataSource.loadedChapters.addAll(data);
        // Clears any initial retry left by an earlier failure.
        dataSource.pendingInitialRetry = Optional.empty();
        // The playing mark is refreshed before the list is handed to the callback.
        PlayBinderHolder.getInstance().getBinder()
                .ifPresent(new UpdatePlayingChapterConsumer(dataSource));
        List<ChapterInfo> chapters = new ArrayList<>(dataSource.loadedChapters);
        // The callback gets a copy of the whole list, including any cached chapters, with loadCount
        // equal to its size. Later pages are appended to loadedChapters, not to this first page.
        callback.onResult(chapters, null,
                dataSource.chapterParams.withLoadCount(chapters.size()));
        dataSource.initialState.postValue(ChapterLoadState.DONE);
    }
}
