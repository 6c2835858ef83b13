/*
 * Loads one more page of pushed books on an RxJava chain, using and advancing the owner's
 * pageIndex and hasMore. Offline, it broadcasts a local network-not-available intent and throws.
 * Online, it fetches page pageIndex + 1 with 10 items, saves any books with their details, and
 * throws NoMoreItemsException when the server reports no next page. Only when nothing is thrown
 * does it record success and advance pageIndex.
 */
package app.paging;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity.ContentPushInfo;

import app.meldevik.AppUtils;
import app.meldevik.MeldeVikApp;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 加载下一页
 *
 */
public final class LoadNextPageFunction implements Function
{
    public final PushedBookBoundaryCallback owner;
    public final PagingRequestHelper.Task.Callback callback;

    public LoadNextPageFunction(PushedBookBoundaryCallback owner, PagingRequestHelper.Task.Callback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) throws IOException
    {
        if (!AppUtils.isNetworkAvailable())
        {
            Intent intent = new Intent();
            intent.setAction("com.huawei.readinghabits.modulebook.action.NETWORK_NOT_AVAILABLE");
            LocalBroadcastManager.getInstance(MeldeVikApp.appContext).sendBroadcast(intent);

            throw new IllegalStateException("network not available");
        }

        // Example: after the first page pageIndex is 1, so page 2 is requested.
        PushedBookResponseEntity pushedBook = owner.fetchPushedPage(owner.pageIndex + 1, 10);
        // A null body skips saving and still counts as success.
        if (pushedBook != null)
        {
            owner.hasMore = pushedBook.getHasNextPage() == 1;
            List<ContentPushInfo> contentPushInfos = pushedBook.getContentList();
            if ((contentPushInfos != null) && (!contentPushInfos.isEmpty()))
            {
                List<BookInfoEntity> bookInfos = owner.fetchBookInfos(contentPushInfos.stream().map(ContentPushInfo::getBookId).collect(Collectors.toList()));
                owner.saveBookPage(bookInfos, contentPushInfos);
            }
            // The last page is saved before this throw, but pageIndex is not advanced.
            if (!owner.hasMore)
            {
                throw new NoMoreItemsException();
            }
        }
        callback.recordSuccess();
        ++owner.pageIndex;
        return 0;
    }
}
