/*
 * Turns a chapter-page response into a list of ChapterInfo, storing each raw chapter in the book
 * repository on the way and marking each as paid from the user's ChapterRights. It runs as the
 * last map step of ChapterListApi.loadChapters, after ChapterResponseUnwrapper, and any exception
 * it throws ends that stream with an error.
 */
package chapter.list.api;

import app.util.Logger;

import chapter.info.ChapterInfo;
import chapter.list.api.ChapterListApi.ChapterRights;

import com.huawei.meldevik.corerepository.entity.BookCharacterResponseEntity;
import com.huawei.meldevik.corerepository.entity.ChaptersEntity;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * map book character response to chapter info
 */
public final class ChapterInfoMapper implements Function {

    private static final String TAG = "ChapterListApi";

    /**
     * Gives access to bookRepository, where each raw chapter entity is stored.
     */
    public final ChapterListApi api;
    public final ChapterRights rights;

    /**
     * Constructor
     * @param api ChapterListApi
     * @param rights ChapterRights of the user
     */
    public ChapterInfoMapper(ChapterListApi api, ChapterRights rights) {
        this.api = api;
        this.rights = rights;
    }

    @Override
    public Object apply(Object obj) {
        // A null response or an empty chapter list is an error rather than an empty result, so
        // callers never receive an empty page from this mapper.
        BookCharacterResponseEntity responseEntity = (BookCharacterResponseEntity) obj;
        if (responseEntity == null) {
            Logger.log(4, TAG, "no chapter data");
            throw new IllegalStateException("can't get chapter data, response is null");
        }
        List<ChaptersEntity> chapters = responseEntity.getChapters();
        if (chapters == null || chapters.isEmpty()) {
            Logger.log(4, TAG, "chapter is empty");
            throw new IllegalStateException("can't get chapter data, chapter list in response is empty");
        }
        List<ChapterInfo> chapterInfos = new ArrayList<>();
        for (ChaptersEntity chaptersEntity : chapters) {
            // Each chapter is stored before it is mapped, so chapters earlier in the list stay
            // stored if a later one throws.
            api.bookRepository.insertChapterInfo(chaptersEntity);
            ChapterInfo chapterInfo = new ChapterInfo(chaptersEntity.getChapterId(), chaptersEntity.getChapterIndex(),
                    chaptersEntity.getChapterName(), chaptersEntity.getChapterPayType());
            chapterInfo.bookId = chaptersEntity.getBookId();
            chapterInfo.index = chaptersEntity.getChapterIndex();
            chapterInfo.indexFlag = chaptersEntity.getIndexFlag();
            int chapterSerial = chaptersEntity.getChapterSerial();
            // The int serial is boxed for contains, so matching is by value; for example, rightIds
            // [1, 3] and serial 3 give true, and fullAccess makes every chapter paid whatever its
            // serial.
            chapterInfo.isPay = rights.rightIds.contains(chapterSerial) || rights.fullAccess;
            chapterInfos.add(chapterInfo);
        }
        return chapterInfos;
    }
}
