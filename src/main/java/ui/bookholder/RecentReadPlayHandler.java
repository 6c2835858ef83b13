/*
 * Given the held PlayBinder, decides whether a recently read header tap needs the mobile data
 * screen before openPlayer runs.
 */
package ui.bookholder;

import com.huawei.readinghabits.modulebook.DataTrafficActivity;

import app.bookinfo.BookInfo;
import app.meldevik.AppUtils;
import app.util.Logger;
import app.play.binder.PlayBinder;

import java.util.function.Consumer;

public final class RecentReadPlayHandler implements Consumer {
    public final RecentReadHeaderViewHolder owner;

    public final BookInfo book;

    public RecentReadPlayHandler(RecentReadHeaderViewHolder owner, BookInfo book) {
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
            Logger.log(3, "RecentReadHeaderViewHolder", "playOverPage");
        } else if (AppUtils.isMobileDataConnected()) {
            // On mobile data, unless the same book is actively playing, DataTrafficActivity takes
            // over and openPlayer is not called. Example: the same book paused on mobile data
            // still gets that screen.
            DataTrafficActivity.start(owner.context, book);
            return;
        }
        owner.openPlayer(book);
    }
}
