/*
 * Last step of a BookViewHolder tap. Given the held PlayBinder, it plays the page-turn sound when
 * another book is current and asks the router for the player screen with the bundle the holder
 * built. It then hands the binder a PlayContent for the same book. BookViewHolder.openPlayer
 * creates it only after its network check passes.
 */
package ui.bookholder;

import android.os.Bundle;

import app.bookinfo.BookInfo;
import app.play.binder.PlayBinder;
import content.PlayContent;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.function.Consumer;

public final class BookInfoOpenPlayerHandler implements Consumer {
    public final BookViewHolder owner;

    public final BookInfo book;

    public final Bundle bundle;

    public BookInfoOpenPlayerHandler(BookViewHolder owner, BookInfo book, Bundle bundle) {
        this.owner = owner;
        this.book = book;
        this.bundle = bundle;
    }

    @Override
    public final void accept(Object o) {
        PlayBinder binder = (PlayBinder) o;

        // Any other current book gets the page-turn sound before navigating. With no current
        // content, no sound plays.
        binder.getCurrentContent().ifPresent(new BookInfoMismatchHandler(owner, book));
        ARouter.getInstance().build("/moduleplayer/playeractivity").withBundle("bundle_book_player", bundle).navigation();
        // Playback is requested only after navigation. It uses the same id, sp id, sp book id,
        // name, cover and chapter count that the bundle carries.
        PlayContent content = new PlayContent(book.bookId, book.spId, book.spBookId);
        content.bookId = book.bookId;
        content.bookName = book.bookName;
        content.urlCover = book.picture;
        content.chapterCount = book.chapterCount;
        content.spId = book.spId;
        content.spBookId = book.spBookId;
        binder.playResource(content);
    }
}
