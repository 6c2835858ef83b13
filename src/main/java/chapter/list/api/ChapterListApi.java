/*
 * Loads a book's chapters one page at a time and decodes the user's chapter rights. loadChapters
 * builds a request for a page of PAGE_SIZE chapters from an offset, in ascending order, and passes
 * the response through ChapterResponseUnwrapper and then ChapterInfoMapper. parseChapterRights
 * turns a "|"-separated list of 64-bit numbers into 1-based chapter numbers. ChapterRights holds
 * the result, and the mapper classes reach the repositories through this object's public fields.
 */
package chapter.list.api;

import android.text.TextUtils;

import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;
import app.remote.api.info.UserInfoSource;
import app.util.Logger;

import chapter.info.ChapterInfo;

import com.huawei.meldevik.corerepository.entity.BookCharacterRequestEntity;

import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

/**
 * ChapterListApi
 */
public class ChapterListApi {

    /**
     * chapterRights
     */
    public static class ChapterRights {
        public boolean fullAccess;
        /**
         * 1-based chapter numbers the user may read, as produced by parseChapterRights.
         */
        public List<Integer> rightIds;

        /**
         * Default is no listed chapters and no full access, which is what an overdue or absent
         * right maps to.
         */
        public ChapterRights() {
            this(Collections.emptyList(), false);
        }

        public ChapterRights(List<Integer> rightIds, boolean fullAccess) {
            this.rightIds = rightIds;
            this.fullAccess = fullAccess;
        }
    }

    /**
     * Each repository comes from RepositoryFactory, so all mappers built with this api share the
     * same instances.
     */
    public ChapterListApi() {
        bookRepository = RepositoryFactory.getBookCloudApi(false);
        userInfoSource = RepositoryFactory.getUserInfoSource(false);
        tokenService = RepositoryFactory.getTokenService(false);
    }

    /**
     * load chapters
     * @param bookId
     * @param offset
     * @param chapterRights
     * @return chapters of the requested page
     */
    public Flowable<List<ChapterInfo>> loadChapters(String bookId, int offset, ChapterRights chapterRights) {
        // The offset is passed through unchanged, so callers step it by PAGE_SIZE (20) to walk the
        // book page by page.
        BookCharacterRequestEntity requestEntity = new BookCharacterRequestEntity();
        requestEntity.setBookId(bookId);
        requestEntity.setCount(PAGE_SIZE);
        requestEntity.setOffset(offset);
        requestEntity.setSort("asc");
        return bookRepository.queryBookCharacter(requestEntity)
            .map(ChapterResponseUnwrapper.INSTANCE)
            .map(new ChapterInfoMapper(this, chapterRights));
    }

    /**
     * Treats the parsed longs as one bit string, with bit 0 of the first number being chapter 1;
     * for example "5" has bits 0 and 2 set and gives [1, 3], and "0|1" sets bit 64 and gives [65].
     */
    public final List<Integer> parseChapterRights(String chapterRights) {
        Logger.log(2, TAG, " parseChapterRights ");
        if (TextUtils.isEmpty(chapterRights)) {
            return Collections.emptyList();
        }
        String[] strRights = chapterRights.split("\\|");
        long[] longRights = new long[strRights.length];
        for (int i = 0; i < strRights.length; ++i) {
            try {
                // A part that fails to parse stays 0, so its 64 chapters get no rights while later
                // parts keep their positions.
                longRights[i] = Long.parseLong(strRights[i]);
            } catch (NumberFormatException e) {
                Logger.log(5, TAG, "parseChapterRights format error");
            }
        }
        BitSet bitSet = BitSet.valueOf(longRights);
        ArrayList<Integer> chapterList = new ArrayList<>();
        // length() is one past the highest set bit, so an all-zero input yields an empty list.
        for (int i = 0; i < bitSet.length(); ++i) {
            if (bitSet.get(i)) {
                // the chapter index start with 1.
                chapterList.add(i + 1);
            }
        }
        Logger.log(2, TAG, " parseChapterRights chapterRightList %s", chapterList);
        return chapterList;
    }

    private static final String TAG = "ChapterListApi";
    private static final int PAGE_SIZE = 20;
    public final BookCloudApi bookRepository;
    public final UserInfoSource userInfoSource;
    public final TokenService tokenService;
}
