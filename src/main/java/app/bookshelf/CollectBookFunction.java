/*
 * Rx function that adds a book to the user's collection. With the network available, it sends a
 * synchronous collect request holding the book's favorite entries and the access token. On return
 * code 0 it inserts a BookCollection row stamped with the current time. A nonzero code, an
 * IOException or no network returns REQUEST_ERROR without touching the database.
 */
package app.bookshelf;

import android.util.Log;
import com.huawei.meldevik.corerepository.entity.collection.BookCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionRequestResult;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfViewModel;
import app.bookinfo.BookInfo;
import app.meldevik.AppUtils;
import app.util.Logger;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏本地数据库对应的Function。包含：先到网络请求，然后保存到本地
 */
public final class CollectBookFunction implements Function<BookInfo, CollectionRequestResult> {

    /**
     * viewModel
     */
    private final BookShelfViewModel viewModel;

    /**
     * BookInfo
     */
    private final BookInfo book;

    public CollectBookFunction(BookShelfViewModel bookShelfViewModel, BookInfo bookInfo) {
        viewModel = bookShelfViewModel;
        book = bookInfo;
    }

    /**
     * The argument is unused; the book given to the constructor is the one collected.
     */
    @Override
    public final CollectionRequestResult apply(BookInfo bookInfo) {
        Logger.log(Log.VERBOSE, "BookShelfViewModel", "collection and save to db!");
        //调用收藏到网络
        if (AppUtils.isNetworkAvailable()) {
            try {
                List books = new ArrayList<>();
                // The favorites come from the view model's conversion of this single book.
                books.addAll(viewModel.toFavoriteList(book));

                BookCollectRequestEntity bookCollectRequestEntity = new BookCollectRequestEntity();
                bookCollectRequestEntity.setFavorites(books);
                // The token is read at call time from the view model's token repository.
                bookCollectRequestEntity.setAccessToken(viewModel.tokenRepository.getAccessToken());
                if (viewModel.collectionRepository.collectBookSync(bookCollectRequestEntity).getRetCode() == 0) {
                    Logger.log(Log.VERBOSE, "BookShelfViewModel", "save to db!");
                    // 保存到本地数据库
                    Logger.log(Log.VERBOSE, "BookShelfViewModel", "addCollectionToDb");
                    BookCollection collection = new BookCollection();
                    collection.setBookId(book.bookId);
                    // Unlike the cancel path, the creation time here is the current clock in
                    // milliseconds.
                    collection.setCreateTime(System.currentTimeMillis());
                    collection.setWithdrew(book.withdrew);
                    // The insert follows server success only, so a failed request leaves local
                    // state as it was.
                    MeldeVikDatabase.getInstance().getBookShelfDao().insertOneBookCollection(collection);
                    return CollectionRequestResult.REQUEST_SUCCESS;
                } else {
                    Logger.log(Log.VERBOSE, "BookShelfViewModel", "有网喜欢失败，请重试！");
                }
            } catch (IOException e) {
                // 网络请求异常，返回失败
            }
        } else {
            Logger.log(Log.VERBOSE, "BookShelfViewModel", "没网喜欢失败，请重试！");
        }
        return CollectionRequestResult.REQUEST_ERROR;
    }
}
