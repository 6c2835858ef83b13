package app.reading.core.book;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.util.Function;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.huawei.meldevik.libdatabase.UiBookInfo;
import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao;

import app.bookinfo.BookInfo;
import app.paging.PagedBoundaryCallback;
import app.paging.PagedBoundaryFactory;
import app.paging.PushedBookBoundaryCallback;
import app.paging.RepositoryHolder;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The shelf's paged list of pushed books, read from BookShelfDao, and the boundary callback that
 * loads the server's pages into the database.
 */
public class BookShelfRepository extends PagedBoundaryFactory {
    /**
     * The same Flowable as pagedLists.
     */
    public final Flowable<PagedList<BookInfo>> pagedListFlowable;

    public BookShelfRepository(BookShelfDao dao) {
        this(new PushedBookBoundaryCallback(), dao);
    }

    public BookShelfRepository(PushedBookBoundaryCallback boundaryCallback, BookShelfDao dao) {
        super(new RepositoryHolder(), boundaryCallback,
                createPagedList(boundaryCallback, dao.queryPagedPushedBook()));
        pagedListFlowable = pagedLists;
    }

    /**
     * Emits a new list each time Room invalidates the data source (the tables changed); the next
     * list is then built from a fresh source. Lists are built on the thread that subscribes or on
     * the io scheduler, and notify their adapter on the main thread. Pages hold 10 books like the
     * server's pages, with no placeholders: the shelf adapter binds every position it is given.
     */
    private static Flowable<PagedList<BookInfo>> createPagedList(PagedBoundaryCallback<BookInfo> boundaryCallback,
            DataSource.Factory<Integer, UiBookInfo> pushedBooks) {
        Function<UiBookInfo, BookInfo> toBookInfo = BookInfo::new;
        DataSource.Factory<Integer, BookInfo> factory = pushedBooks.map(toBookInfo);
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return Flowable.create(emitter -> emitPagedList(emitter, factory, config, boundaryCallback, mainHandler),
                BackpressureStrategy.LATEST);
    }

    private static void emitPagedList(FlowableEmitter<PagedList<BookInfo>> emitter,
            DataSource.Factory<Integer, BookInfo> factory, PagedList.Config config,
            PagedBoundaryCallback<BookInfo> boundaryCallback, Handler mainHandler) {
        if (emitter.isCancelled()) {
            return;
        }
        DataSource<Integer, BookInfo> dataSource = factory.create();
        dataSource.addInvalidatedCallback(() -> Schedulers.io().scheduleDirect(
                () -> emitPagedList(emitter, factory, config, boundaryCallback, mainHandler)));
        PagedList<BookInfo> pagedList = new PagedList.Builder<>(dataSource, config)
                .setNotifyExecutor(mainHandler::post)
                .setFetchExecutor(PagedBoundaryCallback.backgroundExecutor)
                .setBoundaryCallback(boundaryCallback)
                .build();
        // Lists are built on several threads: one whose source was invalidated meanwhile is not
        // emitted, so that it cannot follow the newer list built for that invalidation.
        synchronized (emitter) {
            if (!dataSource.isInvalid()) {
                emitter.onNext(pagedList);
            }
        }
    }
}
