/*
 * Data access contract for the bookshelf caches: pushed books, book details, collections, recent
 * reads and push times. Abstract methods each do one insert, query, delete or clear. Default
 * methods chain those calls in a fixed order, so each composite update writes its lists one after
 * another. Paged, Flowable and plain list queries return UiBookInfo rows or ids for display.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import androidx.paging.DataSource;

import com.huawei.meldevik.libdatabase.UiBookInfo;
import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfo;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface BookShelfDao {

    void insertPushes(List<PushedBookInfo> pushedBookInfos);

    void insertDetails(List<DetailBookInfo> detailBookInfos);

    void insertOneBookCollection(BookCollection bookCollection);

    void insertBookCollection(List<BookCollection> bookCollections);

    /**
     * Returns a paging factory, so pushed books load page by page instead of as one list.
     */
    DataSource.Factory<Integer, UiBookInfo> queryPagedPushedBook();

    /**
     * The Flowable emits a new list each time the query result is delivered again.
     */
    Flowable<List<UiBookInfo>> queryRecentBooks();

    Flowable<List<UiBookInfo>> queryCollectionBooks();

    List<String> queryFirstPagePushedBookIds();

    void insertPushedTimes(List<PushedTimeInfo> pushedTimeInfos);

    void insertRecentReadBooks(List<BookRecentRead> bookRecentReads);

    int deleteBookCollection(BookCollection bookCollection);

    void deleteDetail(String bookId);

    void deletePushedBooksWithIds(List<String> bookIds);

    /**
     * Deletes exactly the pushed books whose ids queryFirstPagePushedBookIds returns, so that
     * query alone decides which pushed rows remain.
     */
    default void remainFirstPagePushedBook() {
        deletePushedBooksWithIds(queryFirstPagePushedBookIds());
    }

    List<String> recentBooks();

    /**
     * Writes the collections, then the details, then the push times, as three separate insert
     * calls.
     */
    default void updateCollectionBooks(List<DetailBookInfo> details, List<BookCollection> collections, List<PushedTimeInfo> timeInfos) {
        insertBookCollection(collections);
        insertDetails(details);
        insertPushedTimes(timeInfos);
    }

    /**
     * Same order as the collection update, with the recent-read rows written first.
     */
    default void updateRecentReadBooks(List<DetailBookInfo> details, List<BookRecentRead> recentReadBooks, List<PushedTimeInfo> timeInfos) {
        insertRecentReadBooks(recentReadBooks);
        insertDetails(details);
        insertPushedTimes(timeInfos);
    }

    /**
     * Clears only the detail and pushed caches. Collections and recent reads stay.
     */
    default void clearShelfCache() {
        clearDetail();
        clearPushed();
    }

    long getPushedCacheCount();

    void clearCollection();

    void clearPushed();

    void clearRecentRead();

    void clearDetail();

    /**
     * Inserts the pushes before the details.
     */
    default void insertPushAndDetailList(List<DetailBookInfo> details, List<PushedBookInfo> pushes) {
        insertPushes(pushes);
        insertDetails(details);
    }

    /**
     * Inserts the pushes and details through insertPushAndDetailList, then the collections.
     */
    default void insertPushAndDetailListWithCollection(List<DetailBookInfo> details, List<PushedBookInfo> pushes, List<BookCollection> bookCollections) {
        insertPushAndDetailList(details, pushes);
        insertBookCollection(bookCollections);
    }

    List<BookCollection> collectionBooks();
}
