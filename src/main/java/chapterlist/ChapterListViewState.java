package chapterlist;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import chapter.info.ChapterInfo;

/**
 * 目录界面状态 <br>
 *
 * 提供章节缓存列表、初始化加载和分页加载的加载状态，以及相应的重试任务
 */
public interface ChapterListViewState {
    /**
     * 获取目录缓存列表
     *
     * @return 章节列表数据
     */
    LiveData<PagedList<ChapterInfo>> getChapters();

    /**
     * 获取前置数据的加载状态
     *
     * @return 前置数据的加载状态
     */
    LiveData<ChapterLoadState> getInitialState();

    /**
     * 获取前置数据的重试任务
     *
     * @return 章节前置重试任务
     */
    Runnable getInitialRetry();

    /**
     * 获取刷新任务
     *
     * @return 刷新任务
     */
    Runnable getRefreshTask();

    /**
     * 获取后置数据的加载状态
     *
     * @return 后置数据的加载状态
     */
    LiveData<ChapterLoadState> getAfterState();

    /**
     * 获取后置数据的重试任务
     *
     * @return 章节后置重试任务
     */
    Runnable getAfterRetry();
}
