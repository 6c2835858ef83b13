package chapterlist;

import java.util.List;
import java.util.Optional;

import chapter.info.ChapterInfo;

/**
 * 加载初始化数据成功回调
 */
public final class LoadInitialSuccessConsumer implements f.a.d.e.d_2 {
    public final ChapterDataSource dataSource;
    public final c.m.u.b_2 callback;

    public LoadInitialSuccessConsumer(ChapterDataSource dataSource, c.m.u.b_2 callback) {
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
        ChapterSourceHolder.getInstance().getSource()
                .ifPresent(new ChapterPageRefreshC(dataSource));
        List<ChapterInfo> chapters = dataSource.loadedChapters;
        // The callback gets the whole list, including any cached chapters, with loadCount equal to
        // its size.
        callback.b(chapters, null,
                dataSource.chapterParams.withLoadCount(chapters.size()));
        dataSource.initialState.j(ChapterLoadState.DONE);
    }
}
