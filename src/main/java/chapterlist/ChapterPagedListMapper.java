/*
 * Turns a chapter request into a paging result for the view model. The request becomes query
 * parameters and a new data source factory, and that factory is wrapped in a LivePagedList. The
 * initial and after load states are read from whichever data source the factory currently
 * publishes. The retry and refresh runnables share the same factory, so they always act on the
 * data source loaded at the time they run.
 */
package chapterlist;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedList;
import androidx.paging.PagedList;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterViewModel;

import chapter.list.api.ChapterListApi;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;

import java.util.concurrent.Executor;

public final class ChapterPagedListMapper implements Function {

    public final ChapterPagedListProvider provider;

    public ChapterPagedListMapper(ChapterPagedListProvider chapterPagedListProvider) {
        this.provider = chapterPagedListProvider;
    }

    @Override
    public final Object apply(Object obj) {
        ChapterPagedListProvider chapterPagedListProvider = this.provider;
        ChapterViewModel.ChapterRequest request = (ChapterViewModel.ChapterRequest) obj;
        String bookId = request.bookId;
        // The fields map by position: bookId, spBookId and spId become the three ChapterParams
        // arguments.
        String chapterId = request.spBookId;
        String sortType = request.spId;
        ChapterParams query = new ChapterParams(bookId, chapterId, sortType);
        ChapterListApi api = chapterPagedListProvider.api;
        ChapterDataSourceFactory factory = new ChapterDataSourceFactory(api, query);
        // Page size 10, prefetch distance 2, placeholders enabled, an initial load of 10 items,
        // and no effective maximum size (Integer.MAX_VALUE).
        PagedList.Config config = new PagedList.Config(10, 2, true, 10, Integer.MAX_VALUE);
        GlobalScope scope = GlobalScope.INSTANCE;
        // Builds the live paged list: pages are fetched on the IO executor, results delivered on the main thread
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        CoroutineDispatcher fetchDispatcher = ExecutorsKt.from(ioExecutor);
        Function0 pagingSourceFactory = factory.asPagingSourceFactory(fetchDispatcher);
        // Fails fast if the factory yields no paging source factory, since the list cannot be
        // built without one.
        if (pagingSourceFactory == null) {
            throw new IllegalStateException("LivePagedList cannot be built without a PagingSourceFactory or DataSource.Factory");
        }
        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        CoroutineDispatcher notifyDispatcher = ExecutorsKt.from(mainExecutor);
        LivePagedList pagedList = new LivePagedList(scope, query, config, null, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
        // switchMap resubscribes each time the factory publishes a new data source, so after a
        // refresh both states follow the new source instead of the invalidated one.
        LiveData initialState = Transformations.switchMap(factory.sourceLiveData, source -> (LiveData) ExtractInitialStateFn.INSTANCE.apply(source));
        LiveData afterState = Transformations.switchMap(factory.sourceLiveData, source -> (LiveData) ExtractAfterStateFn.INSTANCE.apply(source));
        ChapterPagedListProvider.ChapterPagingResult result = new ChapterPagedListProvider.ChapterPagingResult(pagedList, initialState, afterState);
        // Each runnable reads the factory's current source when it runs, not the source that
        // existed when this result was built.
        result.initialRetry = new InitialRetryRunnable(factory);
        result.afterRetry = new AfterRetryRunnable(factory);
        result.refreshTask = new ChapterRefreshRunnable(factory);
        return result;
    }
}
