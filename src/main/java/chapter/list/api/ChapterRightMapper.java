/*
 * Converts a chapter-right response into ChapterRights for the current user. A null response
 * throws. A missing user right, or one marked overdue, yields no rights. Otherwise the rights text
 * is decoded with ChapterListApi.parseChapterRights, and type 1 additionally grants full access.
 */
package chapter.list.api;

import app.util.Logger;

import chapter.list.api.ChapterListApi.ChapterRights;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;

/**
 * ChapterRightMapper map book character right response to ChapterRights
 */
public final class ChapterRightMapper implements Function {

    private static final String TAG = "ChapterListApi";

    /**
     * Used only for its parseChapterRights decoder.
     */
    public final ChapterListApi api;

    /**
     * Constructor
     * @param api ChapterListApi
     */
    public ChapterRightMapper(ChapterListApi api) {
        this.api = api;
    }

    @Override
    public Object apply(Object obj) {
        BookCharacterRightResponseEntity responseEntity = (BookCharacterRightResponseEntity) obj;
        if (responseEntity == null) {
            Logger.log(2, TAG, "handleChapterRight responseEntity is null");
            throw new IllegalStateException("handleChapterRight responseEntity is null.");
        }
        BookCharacterRightResponseEntity.UserBookRight userBookRight = responseEntity.getUserBookRight();
        ChapterRights chapterRights;
        // No right record is not an error here; it maps to empty rights, so every chapter is later
        // marked unpaid.
        if (userBookRight == null) {
            chapterRights = new ChapterRights(Collections.emptyList(), false);
        } else {
            String rightsText = userBookRight.getChapterRights();
            int isOverdue = userBookRight.getIsOverdue();
            int type = userBookRight.getType();
            // Only isOverdue 0 counts as current; for example isOverdue 0, type 1 and text "5"
            // give rightIds [1, 3] with fullAccess true, so every chapter reads as paid.
            if (isOverdue == 0) {
                chapterRights = type == 1
                        ? new ChapterRights(api.parseChapterRights(rightsText), true)
                        : new ChapterRights(api.parseChapterRights(rightsText), false);
            } else {
                // Any nonzero isOverdue discards the rights text entirely.
                Logger.log(2, TAG, "chapter overtime");
                chapterRights = new ChapterRights(Collections.emptyList(), false);
            }
        }
        return chapterRights;
    }
}
