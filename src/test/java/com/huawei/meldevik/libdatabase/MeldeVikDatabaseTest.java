/*
 * Checks the bookshelf DAO of the Room database. One test parses push and detail JSON with Gson,
 * maps both to entities, inserts them together, and reads them back through the paged pushed-book
 * query. The other watches the collection query as a Flowable while a collection row is written.
 * Both tests get the DAO from the MeldeVikDatabase singleton.
 */
package com.huawei.meldevik.libdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.paging.LimitOffsetDataSource;

import com.google.gson.Gson;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.PushedBookResponseEntity;
import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;
import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao;

import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MeldeVikDatabaseTest {
    /**
     * Two pushes from the same pusher; B2's push-time string sorts after B1's, so a newest-first
     * order puts B2 at index 0.
     */
    private static final String PUSHES = "{\"hasNextPage\":0,\"contentList\":["
            + "{\"bookId\":\"B1\",\"lastPushUserId\":\"P1\",\"firstPushTime\":\"20261201080000\",\"lastPushTime\":\"20261201080000\"},"
            + "{\"bookId\":\"B2\",\"lastPushUserId\":\"P1\",\"firstPushTime\":\"20261210080000\",\"lastPushTime\":\"20261210080000\"}]}";
    /**
     * B1 has one spBookId and two square posters, sized "L" and "m", while B2 has no spBookId and
     * no picture.
     */
    private static final String DETAILS = "{\"bookInfo\":["
            + "{\"bookId\":\"B1\",\"bookName\":\"Frogs\",\"sum\":4,\"spId\":\"sp\",\"spBookId\":[{\"spBookId\":\"S1\"}],"
            + "\"picture\":{\"squarePoster\":[{\"size\":\"L\",\"url\":[\"big\"]},{\"size\":\"m\",\"url\":[\"http://c/1.png\"]}]}},"
            + "{\"bookId\":\"B2\",\"bookName\":\"Owls\",\"sum\":1,\"spId\":\"sp\",\"spBookId\":[]}]}";

    @Test
    public void pushedBooksArePagedNewestFirstWithTheirDetails() {
        BookShelfDao dao = MeldeVikDatabase.getInstance().getBookShelfDao();
        Gson gson = new Gson();
        List<PushedBookResponseEntity.ContentPushInfo> pushes =
                gson.fromJson(PUSHES, PushedBookResponseEntity.class).getContentList();
        List<BookInfoEntity> details = gson.fromJson(DETAILS, BookDetailResponseEntity.class).getBookInfo();

        // Details are passed first and pushes second, each mapped to a new entity instance.
        dao.insertPushAndDetailList(details.stream().map(BookInfoEntity::mapWithNewInstance).collect(Collectors.toList()),
                pushes.stream().map(PushedBookResponseEntity.ContentPushInfo::mapNewInstance).collect(Collectors.toList()));

        assertEquals(2L, dao.getPushedCacheCount());
        // The cast lets the test call countItems and loadRange directly, without building a
        // PagedList.
        LimitOffsetDataSource<UiBookInfo> source = (LimitOffsetDataSource<UiBookInfo>) dao.queryPagedPushedBook().create();
        assertEquals(2, source.countItems());
        List<UiBookInfo> page = source.loadRange(0, 10);
        assertEquals("B2", page.get(0).getBookId());
        UiBookInfo frogs = page.get(1);
        assertEquals("Frogs", frogs.getBookName());
        // Of B1's two posters, the "m" poster's URL is the one expected, not the "L" one.
        assertEquals("http://c/1.png", frogs.getPictureUrl());
        assertEquals("S1", frogs.getSpBookId());
        assertEquals(4, frogs.getChapterCount());
        // No collection row was written in this test, and the joined collection flag is expected
        // to be null.
        assertNull(frogs.getIsCollected());
    }

    @Test
    public void observedCollectionsEmitAgainAfterAWrite() {
        BookShelfDao dao = MeldeVikDatabase.getInstance().getBookShelfDao();
        TestSubscriber<List<UiBookInfo>> collections = dao.queryCollectionBooks().test();
        collections.awaitCount(1);
        BookCollection collection = new BookCollection();
        collection.setBookId("B1");
        // After the write, the Flowable emits a second list, and awaitCount(2) waits for it.
        dao.insertOneBookCollection(collection);

        collections.awaitCount(2).assertValueCount(2);
        assertEquals(0, collections.values().get(0).size());
        assertEquals("B1", collections.values().get(1).get(0).getBookId());
        // Cancelling ends the subscription to the Flowable.
        collections.cancel();
    }
}
