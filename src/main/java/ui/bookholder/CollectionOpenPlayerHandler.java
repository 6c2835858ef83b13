/*
 * Last step of a collection header tap. With the held PlayBinder, it builds the player bundle from
 * the book and plays the page-turn sound when a different book is current. It then requests the
 * player screen and starts playback of a PlayContent for the same book.
 * CollectionHeaderViewHolder.openCollectionPlayer creates it only once the network check passes.
 */
package ui.bookholder;

import android.os.Bundle;

import app.bookinfo.BookInfo;
import app.util.Logger;
import app.util.SoundPlayer;
import app.play.binder.PlayBinder;
import content.PlayContent;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.function.Consumer;

public final class CollectionOpenPlayerHandler implements Consumer {
    /**
     * owner supplies the root view context that the page-turn sound is played with.
     */
    public final CollectionHeaderViewHolder owner;

    public final BookInfo book;

    public CollectionOpenPlayerHandler(CollectionHeaderViewHolder owner, BookInfo book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public final void accept(Object o) {
        PlayBinder binder = (PlayBinder) o;

        // The bundle keys match those BookViewHolder.openPlayer uses, so the player route gets the
        // same fields from a header tap or a row tap.
        Bundle bundle = new Bundle();
        bundle.putString("params_player_book_name", book.bookName);
        bundle.putString("params_player_book_cover_uri", book.picture);
        bundle.putString("params_player_book_id", book.bookId);
        bundle.putString("params_player_book_sp_id", book.spId);
        bundle.putString("params_player_book_sp_book_id", book.spBookId);
        bundle.putInt("params_player_book_chapter_count", book.chapterCount);
        // Another book is playing: play the page-turn sound before switching.
        if (binder.getCurrentContent().isPresent()
                && !binder.getCurrentContent().get().bookId.equals(book.bookId)) {
            Logger.log(3, "CollectionHeaderViewHolder", "playOverPage");
            SoundPlayer.getInstance().playOverPageSound(owner.binding.rootView.getContext());
        }
        // With no current content, or with the same book, no sound plays. Navigation is
        // requested after any sound.
        ARouter.getInstance().build("/moduleplayer/playeractivity").withBundle("bundle_book_player", bundle).navigation();
        // The binder's content carries the same book fields as the bundle, and playResource runs
        // only after navigation has been requested.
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
