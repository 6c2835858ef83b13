/*
 * Step of the first-load chain that saves the rights on the data source, where loadAfter later
 * reads them. It then returns the chapter request for the source's book, starting at the offset in
 * its chapterParams.
 */
package chapterlist;

import io.reactivex.rxjava3.functions.Function;

import chapter.list.api.ChapterListApi;

/**
 * 缓存获取到的权限对象{@link ChapterDataSource#bootRights}，并用其加载章节列表
 *
 */
public final class StoreBootRightsFn implements Function {
    public final ChapterDataSource dataSource;

    public StoreBootRightsFn(ChapterDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Object apply(Object source) {
        ChapterListApi.ChapterRights chapterRights = (ChapterListApi.ChapterRights) source;
        // Stored before the request is made, so the rights are kept even if the chapter request
        // fails.
        dataSource.bootRights = chapterRights;
        ChapterListApi repository = dataSource.remoteRepository;
        ChapterParams params = dataSource.chapterParams;
        return repository.loadChapters(params.bookId, params.loadCount, chapterRights);
    }
}
