package chapterlist;

import java.util.ArrayList;

import chapter.list.api.ChapterListApi;
import chapter.info.ChapterInfo;
import app.util.Logger;

/**
 *目录数据源工厂类
 */
public class ChapterDataSourceFactory extends c.m.e_2.c_2<ChapterParams, ChapterInfo> {
    public final ChapterListApi remoteRepository;

    public final ChapterParams chapterParams;

    /**
     * 保存当前创建的数据源
     */
    public final c.j.s<ChapterDataSource> dataSourceHolder;

    public ChapterDataSourceFactory(ChapterListApi repository, ChapterParams params) {
        remoteRepository = repository;
        chapterParams = params;
        dataSourceHolder = new c.j.s<>();
    }

    /**
     * 创建DataSource
     *
     * @return 章节数据源
     */
    @Override
    public c.m.e_2<ChapterParams, ChapterInfo> create() {
        Logger.log(2, "ChapterListDataSourceFa", "create");
        // A previous source passes its rights and loaded list to the next one, so a refresh keeps
        // fetched pages and replays them from memory instead of loading remotely.
        final ChapterDataSource paged = dataSourceHolder.e();
        final ChapterDataSource next;
        if (paged == null) {
            // 第一次创建，不带权限和缓存数据
            next = new ChapterDataSource(remoteRepository, chapterParams, null, new ArrayList<>());
        } else {
            // 后续的刷新/加载数据，用首次获取数据的权限和已加载进来的列表数据创建新的ChapterDataSource
            next = new ChapterDataSource(paged.remoteRepository, paged.chapterParams,
                    paged.bootRights, paged.loadedChapters);
        }
        // Stored before returning so that the next create() finds this source.
        dataSourceHolder.j(next);
        return next;
    }
}
