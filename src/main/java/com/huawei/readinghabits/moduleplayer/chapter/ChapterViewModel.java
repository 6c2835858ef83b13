package com.huawei.readinghabits.moduleplayer.chapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import chapter.list.api.ChapterListApi;
import chapterlist.ChapterListViewState;
import chapterlist.ChapterPagedListMapper;
import chapterlist.ChapterPagedListProvider;

/**
 * 目录页ViewModel
 *
 * Each request set on {@link #request} is mapped to a new paged chapter list with its load states
 * and retry tasks, published in {@link #viewState}.
 */
public class ChapterViewModel extends ViewModel {
    /**
     * 目录查询请求
     */
    public final MutableLiveData<ChapterRequest> request = new MutableLiveData<>();

    /**
     * 目录界面状态
     */
    public final LiveData<ChapterListViewState> viewState;

    public ChapterViewModel() {
        ChapterPagedListMapper mapper = new ChapterPagedListMapper(new ChapterPagedListProvider(new ChapterListApi()));
        viewState = Transformations.map(request, chapterRequest -> (ChapterListViewState) mapper.apply(chapterRequest));
    }

    /**
     * 设置目录查询请求
     *
     * @param chapterRequest 目录查询请求
     */
    public void setRequest(ChapterRequest chapterRequest) {
        request.setValue(chapterRequest);
    }

    /**
     * 目录查询请求
     *
     * ChapterPagedListMapper passes spBookId and spId on as the second and third ChapterParams
     * values, which the rights request sends as spBookId and spId.
     */
    public static class ChapterRequest {
        public final String bookId;

        public final String spBookId;

        public final String spId;

        public ChapterRequest(String bookId, String spBookId, String spId) {
            this.bookId = bookId;
            this.spBookId = spBookId;
            this.spId = spId;
        }
    }
}
