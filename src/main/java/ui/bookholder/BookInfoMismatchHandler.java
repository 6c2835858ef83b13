package ui.bookholder;

import app.bookinfo.BookInfo;
import app.util.Logger;
import app.util.SoundPlayer;
import content.PlayContent;

import java.util.function.Consumer;

/**
 * Receives the binder's current PlayContent. The page-turn sound plays only when it belongs to a
 * different book; the same book plays on without it.
 */
public final class BookInfoMismatchHandler implements Consumer {

    public final BookViewHolder owner;

    public final BookInfo book;

    public BookInfoMismatchHandler(BookViewHolder owner, BookInfo book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public final void accept(Object o) {
        PlayContent content = (PlayContent) o;

        // Another book is playing: play the page-turn sound before switching.
        if (!content.bookId.equals(book.bookId)) {
            Logger.log(3, "BookInfoViewHolder", "playOverPage");
            SoundPlayer.getInstance().playOverPageSound(owner.binding.rootView.getContext());
        }
    }
}
