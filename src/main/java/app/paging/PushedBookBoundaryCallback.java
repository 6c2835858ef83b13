/*
 * Fetches pushed books from the book cloud service and stores them in the bookshelf database. It
 * also holds the paging state that the initial, next-page and refresh functions read and update.
 * Each fetch method makes blocking API calls and reports the return code to AppUtils. A page is
 * built in three steps: request the pushed list, request details for the listed book ids in a
 * single call, then save both together. hasMore and pageIndex are plain fields written from io
 * threads by those functions and read here when the list reaches its end.
 */
package app.paging;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity.ContentPushInfo;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;

import app.bookinfo.BookInfo;
import app.meldevik.AppUtils;
import app.remote.api.BookCloudApi;

import androidx.core.util.Pair;

import com.support.data.repository.factory.RepositoryFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 数据拉取
 *
 */
public class PushedBookBoundaryCallback extends PagedBoundaryCallback<BookInfo>
{
    public final BookCloudApi api;
    /**
     * Starts true. It becomes false after a first page shorter than 10, follows the server's
     * next-page flag on each later page, and is reset to true by a refresh.
     */
    public boolean hasMore;
    /**
     * Number of the last page loaded; 0 means none yet, which lets InitialBoundary.retry start an
     * initial load.
     */
    public int pageIndex;

    public PushedBookBoundaryCallback() {
        this.api = RepositoryFactory.getBookCloudApi(false);
        this.hasMore = true;
        this.pageIndex = 0;
    }

    /**
     * The list reached its last loaded item: the next page is asked for while the server reports
     * more.
     */
    @Override
    public void onItemAtEndLoaded(BookInfo itemAtEnd)
    {
        if (hasMore)
        {
            loadAfterHelper.runTask(3, new LoadNextPageTask(this));
        }
    }

    /**
     * Requests the collection list with category 2 and lastVersion 0, reports the return code
     * under event 6, and converts each favorite to a BookCollection.
     */
    public final List<BookCollection> fetchCollections() throws IOException
    {
        CollectionBookRequestEntity collectionBookRequestEntity = new CollectionBookRequestEntity();
        collectionBookRequestEntity.setCategory("2");
        collectionBookRequestEntity.setLastVersion("0");

        BaseResponseBodyEntity<CollectionsBookResponseEntity> responseBodyEntity =
                this.api.queryCollectionBooksSync(collectionBookRequestEntity);

        AppUtils.reportGetInterfaceEvent(6, responseBodyEntity.getRetCode());

        CollectionsBookResponseEntity collectionsBooks = responseBodyEntity.getData();
        // No data or no favorites gives an empty list instead of null.
        if ((collectionsBooks == null) || (collectionsBooks.getFavorites() == null) || collectionsBooks.getFavorites().isEmpty())
        {
            return Collections.emptyList();
        }

        return collectionsBooks.getFavorites().stream().map(CollectionsBookResponseEntity.Favorite::toBookCollection).collect(Collectors.toList());
    }

    /**
     * Fetches details for all given ids in one request and reports its return code under event 2;
     * the body's book list is returned as it is.
     */
    public final List<BookInfoEntity> fetchBookInfos(List<String> bookIds) throws IOException
    {
        BookDetailRequestEntity bookDetailRequestEntity = new BookDetailRequestEntity();
        bookDetailRequestEntity.setBookId(bookIds);

        BaseResponseBodyEntity<BookDetailResponseEntity> responseBodyEntity = api.queryBookDetailSync(bookDetailRequestEntity);

        AppUtils.reportGetInterfaceEvent(2, responseBodyEntity.getRetCode());

        return responseBodyEntity.getData().getBookInfo();
    }

    /**
     * Loads page 1 with 10 items, then the details of its books. A missing or empty content list
     * returns a pair of two nulls, so callers test first before using it. Takes the same steps as
     * fetchFirstPageWithDetails.
     */
    public final Pair<List<BookInfoEntity>, List<ContentPushInfo>> fetchPageWithDetails() throws IOException
    {
        PushedBookResponseEntity pushedBook = fetchPushedPage(1, 10);
        if ((pushedBook == null) || (pushedBook.getContentList() == null) || (pushedBook.getContentList().isEmpty()))
        {
            return new Pair<>(null, null);
        }

        List<ContentPushInfo> contentList = pushedBook.getContentList();

        List<BookInfoEntity> bookInfoEntities = fetchBookInfos(contentList.stream()
                .map(ContentPushInfo::getBookId).collect(Collectors.toList()));
        return new Pair<>(bookInfoEntities, contentList);
    }

    public final PushedBookResponseEntity fetchPushedPage(int pageNum, int pageSize) throws IOException
    {
        PushedBookRequestEntity requestEntity = new PushedBookRequestEntity();
        requestEntity.setPageNum(String.valueOf(pageNum));
        requestEntity.setPageSize(String.valueOf(pageSize));

        int retCode;
        BaseResponseBodyEntity<PushedBookResponseEntity> responseEntity = api.queryPushedBookSync(requestEntity);
        // Any nonzero return code becomes an IOException before reporting, so only code 0 is
        // reported here, and getData may still be null.
        if (((retCode = responseEntity.getRetCode()) != 0))
        {
            throw new IOException("server error");
        }

        AppUtils.reportGetInterfaceEvent(1, retCode);
        return responseEntity.getData();
    }

    public final Pair<List<BookInfoEntity>, List<ContentPushInfo>> fetchFirstPageWithDetails() throws IOException
    {
        PushedBookResponseEntity pushedBook = fetchPushedPage(1, 10);
        if ((pushedBook == null) || (pushedBook.getContentList() == null) || (pushedBook.getContentList().isEmpty()))
        {
            return new Pair<>(null, null);
        }

        List<ContentPushInfo> contentList = pushedBook.getContentList();
        List<BookInfoEntity> bookInfoEntities = fetchBookInfos(contentList.stream().map(ContentPushInfo::getBookId).collect(Collectors.toList()));
        return new Pair<>(bookInfoEntities, contentList);
    }

    /**
     * Converts the detail and push entities to new database instances and inserts both lists in
     * one DAO call.
     */
    public final void saveBookPage(List<BookInfoEntity> bookInfos, List<ContentPushInfo> pushedContent)
    {
        MeldeVikDatabase.getInstance().getBookShelfDao().insertPushAndDetailList(
                bookInfos.stream().map(BookInfoEntity::mapWithNewInstance).collect(Collectors.toList()),
                pushedContent.stream().map(ContentPushInfo::mapNewInstance).collect(Collectors.toList()));
    }

    /**
     * Same as saveBookPage, with the collections passed to the DAO in the same insert.
     */
    public final void saveBookPageWithCollections(List<BookInfoEntity> bookInfos, List<ContentPushInfo> pushedContent, List<BookCollection> bookCollections)
    {
        MeldeVikDatabase.getInstance().getBookShelfDao().insertPushAndDetailListWithCollection(
                bookInfos.stream().map(BookInfoEntity::mapWithNewInstance).collect(Collectors.toList()),
                pushedContent.stream().map(ContentPushInfo::mapNewInstance).collect(Collectors.toList()), bookCollections);
    }
}
