package ui.bookholder;

import com.huawei.readinghabits.modulebook.DataTrafficActivity;

import app.bookinfo.BookInfo;
import app.meldevik.AppUtils;
import app.util.Logger;
import app.play.binder.PlayBinder;

import java.util.function.Consumer;

/**
 * Receives the held PlayBinder and decides whether to ask about mobile data
 * before opening the player for this book.
 */
public final class BookInfoPlayHandler implements Consumer {
    public final BookViewHolder owner;

    public final BookInfo book;

    public BookInfoPlayHandler(BookViewHolder owner, BookInfo book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public final void accept(Object o) {
        PlayBinder binder = (PlayBinder) o;

        // The same book is already playing: open the player without the mobile data prompt.
        if (binder.getCurrentContent().isPresent()
                && binder.getCurrentContent().get().bookId.equals(book.bookId)
                && binder.isPlaying()) {
            Logger.log(3, "BookInfoViewHolder", "playOverPage");
        } else if (AppUtils.isMobileDataConnected()) {
            // On mobile data the prompt screen takes over, and the player is not opened from here.
            DataTrafficActivity.start(owner.context, book);
            return;
        }
        owner.openPlayer(book);
    }
}
