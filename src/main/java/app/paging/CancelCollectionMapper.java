/*
 * Acts as an RxJava map step that cancels one book's collection. It ignores the upstream value and
 * returns REQUEST_ERROR without sending anything when the network is down; otherwise it sends the
 * cancel request through the presenter. Only a return code of 0 deletes the book from the local
 * bookshelf collection table and yields REQUEST_SUCCESS.
 */
package app.paging;

import com.huawei.meldevik.corerepository.entity.collection.CollectionRequestResult;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.bookinfo.BookInfo;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.Objects;

/**
 * Sends the request to cancel the collection and, on success, removes the book from the collection table
 */

public final class CancelCollectionMapper implements Function {

    public final CancelCollectPresenter presenter;
    public final BookInfo request;

    /**
     * The incoming value is unused; the book always comes from the constructor.
     */
    @Override
    public final Object apply(Object obj) {
        BookInfo entity = this.request;
        Objects.requireNonNull(presenter);
        if (!AppUtils.isNetworkAvailable()) {
            Logger.log(3, "RequestRestoreBookPresenter", "requestRestoreBook() network disconnect");

            return CollectionRequestResult.REQUEST_ERROR;
        } else {
            int retCode;
            try {
                retCode = presenter.cancelCollect(entity);
            } catch (IOException e) {
                return CollectionRequestResult.REQUEST_ERROR;
            }

            if (retCode == 0) {
                Logger.log(3, "RequestRestoreBookPresenter", "request success");
                Logger.log(2, "RequestRestoreBookPresenter", "deleteCollectionToDb");
                // The local row is removed only after the server confirms, and it is keyed by book
                // id and withdrew flag.
                BookCollection collection = new BookCollection();
                collection.setBookId(entity.bookId);
                collection.setWithdrew(entity.withdrew);
                MeldeVikDatabase.getInstance().getBookShelfDao().deleteBookCollection(collection);
                return CollectionRequestResult.REQUEST_SUCCESS;
            } else {
                Logger.log(3, "RequestRestoreBookPresenter", "request error");

                return CollectionRequestResult.REQUEST_ERROR;
            }
        }
    }

    public CancelCollectionMapper(CancelCollectPresenter presenter, BookInfo request) {
        this.presenter = presenter;
        this.request = request;
    }
}
