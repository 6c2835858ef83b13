/*
 * Builds UiBookInfo lists with ids B0, B1 and so on in order and a withdrew flag per argument,
 * pairs them with BookPairUtils and checks the row order and the counts BookCountMapper writes
 * onto the rows. The count test pairs first because the mapper works on already-built rows.
 */
package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.meldevik.libdatabase.UiBookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bookinfo.BookInfoPair;
import app.collection.BookCountMapper;

/**
 * The rows of the collection and recent-read screens: books paired two per row in list order, and
 * the collection header's counts on the first row.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRowsTest {
    /**
     * Each int is that book's withdrew value and the number of ints sets the list length, so
     * books() with no arguments gives an empty list.
     */
    private static List<UiBookInfo> books(int... withdrew) {
        List<UiBookInfo> books = new ArrayList<>();
        for (int i = 0; i < withdrew.length; i++) {
            UiBookInfo book = new UiBookInfo();
            book.setBookId("B" + i);
            book.setWithdrew(withdrew[i]);
            books.add(book);
        }
        return books;
    }

    @Test
    public void pairsBooksTwoPerRowInOrderWithALoneLastBook() {
        // Five books give rows (B0,B1), (B2,B3) and (B4,null): three rows, with the last second
        // slot empty.
        List<BookInfoPair> rows = BookPairUtils.pairBooks(books(0, 0, 0, 0, 0));
        assertEquals(3, rows.size());
        assertEquals("B0", rows.get(0).first.bookId);
        assertEquals("B1", rows.get(0).second.bookId);
        assertEquals("B3", rows.get(1).second.bookId);
        assertEquals("B4", rows.get(2).first.bookId);
        assertNull(rows.get(2).second);
        assertTrue(BookPairUtils.pairBooks(books()).isEmpty());
    }

    @Test
    public void theFirstRowCarriesTheTotalAndWithdrawnCounts() throws Throwable {
        List<BookInfoPair> rows = BookPairUtils.pairBooks(books(0, 1, 0, 0, 1));
        BookCountMapper.INSTANCE.apply(rows);
        // index holds the total of five books and offset the two with withdrew 1 (B1 and B4); the
        // rows after the first keep 0.
        assertEquals(5, rows.get(0).index);
        assertEquals(2, rows.get(0).offset);
        assertEquals(0, rows.get(1).index);
        List<BookInfoPair> both = BookPairUtils.pairBooks(books(1, 1));
        BookCountMapper.INSTANCE.apply(both);
        // Both withdrawn books in a single row are still counted as 2, and an empty list comes
        // back empty.
        assertEquals(2, both.get(0).offset);
        assertEquals(Collections.emptyList(), BookCountMapper.INSTANCE.apply(Collections.emptyList()));
    }
}
