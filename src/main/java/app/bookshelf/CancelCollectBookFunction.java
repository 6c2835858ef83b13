/*
 * Rx function that removes a book from the user's collection. It asks the view model to cancel on
 * the server, and only when that returns 0 does it delete the matching BookCollection row from the
 * local database. Any other code, an IOException, or no network yields REQUEST_ERROR and leaves
 * the database unchanged.
 */
package app.bookshelf;

import android.util.Log;
import com.huawei.meldevik.corerepository.entity.collection.CollectionRequestResult;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfViewModel;
import app.bookinfo.BookInfo;
import app.meldevik.AppUtils;
import app.util.Logger;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;

/**
 * 取消收藏本地数据库对应的Function。包含：先到网络请求，然后保存到本地
 */
public final class CancelCollectBookFunction implements Function<BookInfo, CollectionRequestResult> {

    /**
     * viewModel
     */
    private final BookShelfViewModel viewModel;
    /**
     * BookInfo
     */
    private final BookInfo book;

    public CancelCollectBookFunction(BookShelfViewModel bookShelfViewModel, BookInfo bookInfo) {
        viewModel = bookShelfViewModel;
        book = bookInfo;
    }

    /**
     * The argument is ignored; the book passed to the constructor is the one cancelled.
     */
    @Override
    public final CollectionRequestResult apply(BookInfo bookInfo) {
        // 保存到数据库
        Logger.log(Log.VERBOSE, "BookShelfViewModel", "cancel collection and save to db!");
        //调用取消收藏到网络
        if (AppUtils.isNetworkAvailable()) {
            try {
                // 0 is the success code. The local row is removed only after the server accepts
                // the cancel, so local and remote state stay in step.
                if (viewModel.requestCancelCollection(book) == 0) {
                    Logger.log(Log.VERBOSE,"BookShelfViewModel", "save to db!");
                    // 保存到本地数据库
                    Logger.log(Log.VERBOSE, "BookShelfViewModel", "deleteCollectionToDb");
                    // The row passed to deleteBookCollection is rebuilt from the book's id and
                    // withdrew flag.
                    BookCollection collection = new BookCollection();
                    collection.setBookId(book.bookId);
                    collection.setCreateTime(collection.getCreateTime());
                    collection.setWithdrew(book.withdrew);
                    MeldeVikDatabase.getInstance().getBookShelfDao().deleteBookCollection(collection);
                    return CollectionRequestResult.REQUEST_SUCCESS;
                } else {
                    Logger.log(Log.VERBOSE, "BookShelfViewModel", "有网取消喜欢失败，请重试！");
                }
            } catch (IOException e) {
                // 网络请求异常，返回失败
            }
        } else {
            Logger.log(Log.VERBOSE, "BookShelfViewModel", "没网取消喜欢失败，请重试！");
        }
        return CollectionRequestResult.REQUEST_ERROR;
    }
}
