/*
 * Runs the first load of pushed books on an RxJava thread and reports the outcome by posting an
 * integer to the live data it is applied to. Online, it posts 0, then fetches the first page with
 * details and the collections. When the page has books it replaces the shelf cache, sets the
 * owner's paging state and posts 3; an empty page posts 5, and an IOException posts 1. Offline, it
 * posts 3 when pushed items are cached, else 2.
 */
package app.paging;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity.ContentPushInfo;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao;

import app.meldevik.AppUtils;
import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.List;

/**
 * 初始化函数实现
 *
 */
public final class InitialPageFunction implements Function
{
    public final PushedBookBoundaryCallback owner;

    public InitialPageFunction(PushedBookBoundaryCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj)
    {
        MutableLiveData liveData = (MutableLiveData) obj;
        BookShelfDao dao = MeldeVikDatabase.getInstance().getBookShelfDao();

        Integer state;
        if (AppUtils.isNetworkAvailable())
        {
            liveData.postValue(0);

            try
            {
                //初始化的时候，把页面状态拉取下来
                Pair<List<BookInfoEntity>, List<ContentPushInfo>> data = owner.fetchPageWithDetails();
                // Both fetches finish before the cache is cleared, so an IOException from either
                // leaves the old cache in place.
                List<BookCollection> bookCollections = owner.fetchCollections();
                if ((data.first != null) && (!data.first.isEmpty()))
                {
                    dao.clearShelfCache();
                    owner.saveBookPageWithCollections(data.first, data.second, bookCollections);
                }

                if ((data.first != null) && (!data.first.isEmpty()))
                {
                    // 10 is the page size fetchPageWithDetails asks for; a shorter first page
                    // means no more pages, so onItemAtEndLoaded stops requesting.
                    if (data.first.size() < 10)
                    {
                        owner.hasMore = false;
                    }
                    // LoadNextPageFunction next asks for page 2, and InitialBoundary.retry now
                    // skips.
                    owner.pageIndex = 1;
                    state = 3;
                }
                else
                {
                    state = 5;
                }
                liveData.postValue(state);
            }
            catch (IOException ignored)
            {
                Logger.log(5, "BoundaryCallback", "loadAndSaveInitPage IOException");
                liveData.postValue(1);
            }
        }
        else
        {
            long cacheCount = dao.getPushedCacheCount();
            if (cacheCount > 0L)
            {
                state = 3;
            }
            else
            {
                state = 2;
            }
            liveData.postValue(state);
        }

        // A non-null value is needed because RxJava's map rejects null; the subscriber ignores it.
        return 0;
    }
}
