/*
 * Holds the chapter list API and defines the result handed to the chapter list screen. The result
 * carries the live paged list, the live initial and after load states, and three actions: retry
 * the first load, retry a later load, and refresh.
 */
package chapterlist;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import chapter.info.ChapterInfo;
import chapter.list.api.ChapterListApi;

public class ChapterPagedListProvider {

    public final ChapterListApi api;

    public ChapterPagedListProvider(ChapterListApi chapterListApi) {
        this.api = chapterListApi;
    }

    /**
     * The Runnable fields are public and are assigned after construction, so their getters return
     * null until the mapper sets them.
     */
    public static class ChapterPagingResult implements ChapterListViewState {

        public Runnable initialRetry;

        public Runnable afterRetry;

        public Runnable refreshTask;

        public LiveData<PagedList<ChapterInfo>> chapters;

        public LiveData<ChapterLoadState> initialState;

        public LiveData<ChapterLoadState> afterState;

        public ChapterPagingResult(LiveData<PagedList<ChapterInfo>> chapters, LiveData<ChapterLoadState> initialState, LiveData<ChapterLoadState> afterState) {
            this.chapters = chapters;
            this.initialState = initialState;
            this.afterState = afterState;
        }

        @Override
        public LiveData<ChapterLoadState> getAfterState() {
            return this.afterState;
        }

        @Override
        public LiveData<ChapterLoadState> getInitialState() {
            return this.initialState;
        }

        @Override
        public LiveData<PagedList<ChapterInfo>> getChapters() {
            return this.chapters;
        }

        @Override
        public Runnable getAfterRetry() {
            return this.afterRetry;
        }

        @Override
        public Runnable getRefreshTask() {
            return this.refreshTask;
        }

        @Override
        public Runnable getInitialRetry() {
            return this.initialRetry;
        }
    }
}
