/*
 * Builds a ChapterDataSource each time the paging library asks for one. The first source starts
 * with no rights and an empty list, so it loads from the server. Each later source takes the
 * previous source's rights and held chapters, so its first load is served from memory and its
 * later pages continue from the held count. Each new source is posted to sourceLiveData for its
 * observers.
 */
package chapterlist;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import chapter.list.api.ChapterListApi;
import chapter.info.ChapterInfo;
import app.util.Logger;

/**
 *目录数据源工厂类
 */
public class ChapterDataSourceFactory extends DataSource.Factory<ChapterParams, ChapterInfo> {
    public final ChapterListApi remoteRepository;

    public final ChapterParams chapterParams;

    /**
     * 保存当前创建的数据源
     */
    public final MutableLiveData<ChapterDataSource> sourceLiveData;

    public ChapterDataSourceFactory(ChapterListApi repository, ChapterParams params) {
        remoteRepository = repository;
        chapterParams = params;
        sourceLiveData = new MutableLiveData<>();
    }

    /**
     * 创建DataSource
     *
     * @return 章节数据源
     */
    @Override
    public DataSource<ChapterParams, ChapterInfo> create() {
        Logger.log(2, "ChapterListDataSourceFa", "create");
        // Holds the source from the last call, or null on the first call.
        final ChapterDataSource current = sourceLiveData.getValue();
        final ChapterDataSource next;
        if (current == null) {
            // 第一次创建，不带权限和缓存数据
            next = new ChapterDataSource(remoteRepository, chapterParams, null, new ArrayList<>());
        } else {
            // 后续的刷新/加载数据，用首次获取数据的权限和已加载进来的列表数据创建新的ChapterDataSource
            next = new ChapterDataSource(current.remoteRepository, current.chapterParams,
                    current.bootRights, current.loadedChapters);
        }
        // postValue allows create to run off the main thread; observers receive the new source
        // asynchronously.
        sourceLiveData.postValue(next);
        return next;
    }
}
