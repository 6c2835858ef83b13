/*
 * Given the held PlayBinder, decides whether a collection header tap needs the mobile data screen
 * before openCollectionPlayer runs.
 */
package ui.bookholder;

import com.huawei.readinghabits.modulebook.DataTrafficActivity;

import app.bookinfo.BookInfo;
import app.meldevik.AppUtils;
import app.util.Logger;
import app.play.binder.PlayBinder;

import java.util.function.Consumer;

public final class CollectionPlayHandler implements Consumer {
    public final CollectionHeaderViewHolder owner;

    public final BookInfo book;

    public CollectionPlayHandler(CollectionHeaderViewHolder owner, BookInfo book) {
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
            Logger.log(3, "CollectionHeaderViewHolder", "playOverPage");
        } else if (AppUtils.isMobileDataConnected()) {
            // On mobile data, unless the same book is actively playing, DataTrafficActivity takes
            // over and the player is not opened here. Example: the same book paused while on
            // mobile data still gets the data screen.
            DataTrafficActivity.start(owner.context, book);
            return;
        }
        owner.openCollectionPlayer(book);
    }
}
