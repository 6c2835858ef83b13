/*
 * Reloads the first page of pushed books on an RxJava chain and reports the result to the request
 * callback. Online, a non-empty first page replaces the shelf cache and resets pageIndex to 1 and
 * hasMore to true. An empty page clears the cache and throws NoMoreItemsException. Being offline
 * or getting an IOException records failure with an IllegalStateException.
 */
package app.paging;

import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity.ContentPushInfo;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao;

import app.meldevik.AppUtils;
import app.util.Logger;

import androidx.core.util.Pair;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.List;

/**
 * 刷新当前页函数
 *
 */
public final class RefreshPageFunction implements Function
{
    public final PushedBookBoundaryCallback owner;
    public final PagingRequestHelper.Task.Callback callback;

    public RefreshPageFunction(PushedBookBoundaryCallback owner, PagingRequestHelper.Task.Callback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj)
    {
        BookShelfDao dao = MeldeVikDatabase.getInstance().getBookShelfDao();

        boolean result = true;
        if (AppUtils.isNetworkAvailable())
        {
            try
            {
                Pair<List<BookInfoEntity>, List<ContentPushInfo>> data = owner.fetchFirstPageWithDetails();
                if ((data.first != null) && (!data.first.isEmpty()))
                {
                    dao.clearShelfCache();
                    owner.saveBookPage(data.first, data.second);
                }

                // Unlike the initial load, an empty first page still clears the cache.
                if ((data.first == null) || (data.first.isEmpty()))
                {
                    dao.clearShelfCache();
                    // Thrown before success is recorded and before the paging state is reset.
                    throw new NoMoreItemsException();
                }

                // Reset so the next load-after request asks for page 2 again.
                owner.pageIndex = 1;
                owner.hasMore = true;
            }
            catch (IOException ignored)
            {
                result = false;
                Logger.log(5, "BoundaryCallback", "loadAndSaveRefreshPage refresh failed");
            }
        }
        else
        {
            result = false;
        }

        if (result)
        {
            callback.recordSuccess();
        }
        else
        {
            callback.recordFailure(new IllegalStateException("refresh failed"));
        }
        return 0;
    }
}
