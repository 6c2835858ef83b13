/*
 * Supplies the chapter list to the paging library in pages keyed by ChapterParams. The first load
 * either copies the chapters already held in loadedChapters or, when that list is empty, fetches
 * rights and then the first chapters through an RxJava chain on the io scheduler. Each later page
 * is fetched from an offset equal to the number of chapters held, using the rights the first load
 * stored in bootRights. Result consumers append to loadedChapters, refresh the playing flags and
 * post progress to initialState and afterState. Failures leave a rerun in pendingInitialRetry or
 * pendingAfterRetry for the screen to trigger.
 */
package chapterlist;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import chapter.list.api.ChapterListApi;
import chapter.list.api.ChapterRightMapper;
import chapter.list.api.ChapterRightRequestBuilder;
import chapter.list.api.RightResponseUnwrapper;
import chapter.info.ChapterInfo;
import app.meldevik.AppUtils;
import app.util.Logger;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 目录页分页数据源
 */
public class ChapterDataSource extends PageKeyedDataSource<ChapterParams, ChapterInfo> {
    /**
     * Log tag, also used by the load consumers for their own messages.
     */
    static final String TAG = "ChapterDataSource";

    /**
     * Progress of the first load: LOADING, DONE, ERROR or NETWORK_DISCONNECTED. Values are set
     * with postValue because the result consumers run on the io thread.
     */
    public final MutableLiveData<ChapterLoadState> initialState;

    /**
     * Progress of later pages: LOADING, DONE, ERROR, or NO_MORE once the last held chapter has
     * indexFlag 2.
     */
    public final MutableLiveData<ChapterLoadState> afterState;

    /**
     * Rerun of loadInitial with its original arguments. It is set when the network is down or the
     * first load fails, and emptied when a first load succeeds.
     */
    public Optional<Runnable> pendingInitialRetry;

    /**
     * Rerun of loadAfter, set by LoadAfterErrorConsumer and emptied by LoadAfterSuccessConsumer.
     */
    public Optional<Runnable> pendingAfterRetry;

    /**
     * 目录服务端接口
     */
    public final ChapterListApi remoteRepository;

    /**
     * 目录查询参数
     */
    public final ChapterParams chapterParams;

    /**
     * 缓存目录元数据
     */
    public final List<ChapterInfo> loadedChapters;

    /**
     * 获取到的章节权限对象
     */
    public volatile ChapterListApi.ChapterRights bootRights;

    /**
     * Starts with both states unset and no retries. Rights may be null; loadAfter then does
     * nothing until a remote first load stores them.
     */
    public ChapterDataSource(ChapterListApi repository, ChapterParams params,
                             ChapterListApi.ChapterRights rights, List<ChapterInfo> caches) {
        initialState = new MutableLiveData<>();
        afterState = new MutableLiveData<>();
        pendingInitialRetry = Optional.empty();
        pendingAfterRetry = Optional.empty();
        remoteRepository = repository;
        chapterParams = params;
        bootRights = rights;
        // Copies the given list, so appending here does not touch the previous source's list that
        // the factory passes in.
        loadedChapters = new ArrayList<>(caches);
    }

    /**
     * 加载初始化数据
     *
     * @param params   加载数据携带参数
     * @param callback 数据加载后的回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadInitial(LoadInitialParams<ChapterParams> params, LoadInitialCallback<ChapterParams, ChapterInfo> callback) {
        // Without a network the callback is not called, so the pager waits until the stored retry
        // runs loadInitial again with the same params and callback.
        if (!AppUtils.isNetworkAvailable()) {
            initialState.postValue(ChapterLoadState.NETWORK_DISCONNECTED);
            pendingInitialRetry = Optional.of(() -> loadInitial(params, callback));
            return;
        }
        // An empty list means nothing is held yet and the chapters must come from the server. A
        // non-empty list came from an earlier source through the factory.
        if (loadedChapters.isEmpty()) {
            Logger.log(2, TAG, "loadInitial from remote");
            initialState.postValue(ChapterLoadState.LOADING);
            // Manager user ids lead to a rights request for the SP book; the response is unwrapped
            // and mapped to rights, and StoreBootRightsFn saves them and loads the first chapters.
            // The result goes to LoadInitialSuccessConsumer and any error to
            // LoadInitialErrorConsumer.
            remoteRepository.userInfoSource.observeManagerUserIds()
                    .flatMap(new ChapterRightRequestBuilder(remoteRepository, chapterParams.spBookId,
                            chapterParams.spId))
                    .map(RightResponseUnwrapper.INSTANCE)
                    .map(new ChapterRightMapper(remoteRepository))
                    .flatMap(new StoreBootRightsFn(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoadInitialSuccessConsumer(this, callback),
                            new LoadInitialErrorConsumer(this, params, callback), Functions.EMPTY_ACTION);
        } else {
            Logger.log(2, TAG, "loadInitial from memory");
            // A copy of the whole cached list is delivered as one page from position 0, so later
            // pages appended to loadedChapters leave it as it is. Example: 60 cached chapters give
            // pageSize 60.
            int pageSize = loadedChapters.size();
            pendingInitialRetry = Optional.empty();
            // Playing flags are refreshed before the copy below, so the delivered page marks the
            // chapter that is playing now.
            PlayBinderHolder.getInstance().getBinder()
                    .ifPresent(new UpdatePlayingChapterConsumer(this));
            // previousKey is null, so no page is requested before this one. The next key carries a
            // loadCount equal to the held size, which matches the offset loadAfter will request.
            callback.onResult(new ArrayList<>(loadedChapters), 0, pageSize, null,
                    chapterParams.withLoadCount(pageSize));

        }
    }

    /**
     * 加载后置数据
     *
     * @param params   加载数据携带参数
     * @param callback 数据加载后的回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadAfter(LoadParams<ChapterParams> params, LoadCallback<ChapterParams, ChapterInfo> callback) {
        Logger.log(2, TAG, "loadAfter");
        // Nothing held means no first load has finished yet; the callback is not called and no
        // state is posted.
        if (loadedChapters == null || loadedChapters.isEmpty()) {
            Logger.log(2, TAG, "loadAfter no loadedCaches, skip loadAfter");
            return;
        }
        // Rights are set only by a remote first load or handed over by the factory; without them
        // no request is made.
        if (bootRights == null) {
            Logger.log(2, TAG, "loadAfter no bootRights, skip loadAfter");
            return;
        }
        // The held count is the server offset. Example: 60 held chapters ask for chapters from
        // offset 60.
        int loadedCount = loadedChapters.size();
        // 获取缓存List中最后一个Item，如果最后一个Item的IndexFlag是2则代表数据源提供的整个List中的最后一个
        if (loadedChapters.get(loadedCount - 1).indexFlag == 2) {
            // The callback is not called, so the pager receives no further page.
            afterState.postValue(ChapterLoadState.NO_MORE);
            return;
        }
        afterState.postValue(ChapterLoadState.LOADING);
        // The offset comes from loadedChapters, not from the key's loadCount; only bookId is read
        // from the key.
        remoteRepository.loadChapters(params.key.bookId, loadedCount, bootRights)
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadAfterSuccessConsumer(this, callback, params),
                        new LoadAfterErrorConsumer(this, params, callback), Functions.EMPTY_ACTION);
    }

    /**
     * 获取章节元数据
     *
     * @param params   获取前置章节元数据的请求参数
     * @param callback 获取数据的回调
     */
    @Override
    public void loadBefore(LoadParams<ChapterParams> params, LoadCallback<ChapterParams, ChapterInfo> callback) {
        Logger.log(2, TAG, "loadBefore");
        // Clears the initial retry and refreshes playing flags before handing over the list.
        pendingInitialRetry = Optional.empty();
        PlayBinderHolder.getInstance().getBinder()
                .ifPresent(new UpdatePlayingChapterConsumer(this));
        // Passes the held list itself, not a copy, with a null adjacent key.
        callback.onResult(loadedChapters, null);
    }

    /**
     * 响应内容更新事件
     *
     * @param chapterId 章节id
     */
    public final void updatePlayingChapter(Optional<String> chapterId) {
        // An id selects that chapter and unselects the rest; an empty Optional clears every
        // selection.
        if (chapterId.isPresent()) {
            final String plainChapterId = chapterId.get();
            // replaceAll swaps in new ChapterInfo copies only for chapters whose flag changes.
            // Lists already handed to the pager as copies therefore keep their old objects.
            loadedChapters.replaceAll(new SelectChapterOperator(plainChapterId));
        } else {
            Logger.log(2, TAG, "updatePlayingWithChapterId no chapters");
            loadedChapters.replaceAll(ClearSelectionOperator.INSTANCE);
        }
    }
}
