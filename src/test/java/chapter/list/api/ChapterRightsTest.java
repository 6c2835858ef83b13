/*
 * Calls ChapterListApi.parseChapterRights on text whose parts are separated by '|' and
 * ChapterRightMapper on right responses built by hand, then compares the chapter numbers and the
 * fullAccess flag they produce. Chapters are numbered from 1, and the part at position p covers
 * chapters 64p+1 to 64p+64.
 */
package chapter.list.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The user's rights to a book's chapters, as the chapter list reads them from the right server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterRightsTest {
    private final ChapterListApi api = new ChapterListApi();

    @Test
    public void rightsTextHoldsSixtyFourChaptersALongLowestBitFirst() {
        // Part 3 (bits 0 and 1) gives chapters 1 and 2, and the 4 in the second part (bit 2) gives
        // 64 + 3 = 67.
        assertEquals(List.of(1, 2, 67), api.parseChapterRights("3|4"));
        // A part that is not a number grants nothing but keeps its place.
        assertEquals(List.of(65), api.parseChapterRights("x|1"));
        // Empty text yields an empty list.
        assertEquals(List.of(), api.parseChapterRights(""));
    }

    @Test
    public void overdueGivesNoneTypeOneGivesAllOthersTheListed() {
        // Being overdue outweighs everything: type 1 and rights 6 still give no chapters.
        ChapterListApi.ChapterRights overdue = rights(1, 1, "6");
        assertFalse(overdue.fullAccess);
        assertEquals(List.of(), overdue.rightIds);
        assertTrue(rights(0, 1, "0").fullAccess);
        // 6 sets bits 1 and 2, hence chapters 2 and 3.
        ChapterListApi.ChapterRights listed = rights(0, 2, "6");
        assertFalse(listed.fullAccess);
        assertEquals(List.of(2, 3), listed.rightIds);
        // A response with no user right set maps to no access rather than failing.
        ChapterListApi.ChapterRights none = (ChapterListApi.ChapterRights) new ChapterRightMapper(api)
            .apply(new BookCharacterRightResponseEntity());
        assertFalse(none.fullAccess);
        assertEquals(List.of(), none.rightIds);
    }

    private ChapterListApi.ChapterRights rights(int isOverdue, int type, String chapterRights) {
        BookCharacterRightResponseEntity.UserBookRight right = new BookCharacterRightResponseEntity.UserBookRight();
        right.setIsOverdue(isOverdue);
        right.setType(type);
        right.setChapterRights(chapterRights);
        BookCharacterRightResponseEntity response = new BookCharacterRightResponseEntity();
        response.setUserBookRight(right);
        return (ChapterListApi.ChapterRights) new ChapterRightMapper(api).apply(response);
    }
}
