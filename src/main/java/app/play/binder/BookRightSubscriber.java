/*
 * Decides from a chapter-rights response whether the chapter numbered chapterIndex may play. A
 * right of type 1 that is not overdue, or parsed chapter rights that include the chapter and are
 * not overdue, sends the content back to the presenter's requestUserId. Every other outcome,
 * including a null response, a null user right, no bit for the chapter, an overdue right or a
 * failed request, notifies the PlayBinder that the chapter is charged and shows the unlock view.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;

import content.PlayContent;
import app.network.subscriber.BaseRequestSubscriber;
import app.util.Logger;

import java.util.ArrayList;
import java.util.BitSet;

public class BookRightSubscriber extends BaseRequestSubscriber<BookCharacterRightResponseEntity> {
    public final PlayingChapterListPresenter presenter;

    public final PlayContent content;

    public final int chapterIndex;

    public BookRightSubscriber(final PlayingChapterListPresenter presenter,
            final PlayContent content,
            final int chapterIndex) {
        this.presenter = presenter;
        this.content = content;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onSuccess(final BookCharacterRightResponseEntity responseEntity) {
        Logger.log(Log.VERBOSE, "PlayingChapterListPresenter", "requestBookRight onSuccess %s ",
                responseEntity);
        final String bookId = content.bookId;
        if (responseEntity == null) {
            Logger.log(Log.VERBOSE, "PlayingChapterListPresenter",
                    "handleChapterRight responseEntity is null");
        } else {
            final BookCharacterRightResponseEntity.UserBookRight userBookRight =
                    responseEntity.getUserBookRight();
            if (userBookRight != null) {
                final String chapterRights = userBookRight.getChapterRights();
                final int isOverdue = userBookRight.getIsOverdue();
                // Type 1 with an overdue flag of 0 returns before the per-chapter rights are
                // parsed.
                if (userBookRight.getType() == 1 && isOverdue == 0) {
                    presenter.requestUserId(content);
                    return;
                }
                Logger.log(Log.VERBOSE, "PlayingChapterListPresenter", " parseChapterRights ");
                // Rights arrive as '|'-separated decimal longs. A part that fails to parse is
                // logged and left as 0 in the array, so it grants no chapters.
                final String[] rightParts = chapterRights.split("\\|");
                final long[] rightWords = new long[rightParts.length];
                for (int i = 0; i < rightParts.length; i++) {
                    try {
                        rightWords[i] = Long.parseLong(rightParts[i]);
                    } catch (NumberFormatException e) {
                        Logger.log(Log.WARN, "PlayingChapterListPresenter", "parseLong format error");
                    }
                }
                // 章节权益按位存储，第i位对应第i+1章
                final BitSet rightBits = BitSet.valueOf(rightWords);
                final ArrayList<Integer> rightChapters = new ArrayList<>();
                // BitSet.valueOf reads the longs little-endian, so bit 0 of the first word is
                // chapter 1 and bit 0 of the second word is chapter 65. length() is one past the
                // highest set bit, so every set bit is visited. Example: "5" sets bits 0 and 2,
                // giving chapters [1, 3].
                for (int i = 0; i < rightBits.length(); i++) {
                    if (rightBits.get(i)) {
                        rightChapters.add(i + 1);
                    }
                }
                Logger.log(Log.VERBOSE, "PlayingChapterListPresenter", "show chapter right %s",
                        rightChapters);
                // chapterIndex is compared as a one-based chapter number, matching the i + 1
                // above. A listed chapter with an overdue flag still falls through to the unlock
                // path.
                if (rightChapters.contains(chapterIndex) && isOverdue == 0) {
                    presenter.requestUserId(content);
                    return;
                }
                Logger.log(Log.VERBOSE, "PlayingChapterListPresenter",
                        "handleChapterRight no chapter right");
            }
        }
        ((PlayBinder) presenter.playController).notifyChargeChapter(bookId);
        presenter.showUnlockChapter(content);
    }

    @Override
    public void onRequestFailure(final int errorCode, final String errorMsg) {
        // A failed request takes the same unlock path as having no right.
        Logger.log(Log.WARN, "PlayingChapterListPresenter", "requestBookRight onFailure");
        final String bookId = content.bookId;
        ((PlayBinder) presenter.playController).notifyChargeChapter(bookId);
        presenter.showUnlockChapter(content);
    }
}
