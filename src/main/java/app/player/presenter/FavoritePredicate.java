/*
 * Matches a Favorite entry against a book id by comparing its content id without regard to case.
 */
package app.player.presenter;

import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;

import io.reactivex.rxjava3.functions.Predicate;

public final class FavoritePredicate implements Predicate<Object> {
    public final PlayerPresenter.BookKey bookKey;

    public FavoritePredicate(PlayerPresenter.BookKey bookKey) {
        this.bookKey = bookKey;
    }

    @Override
    public final boolean test(Object obj) {
        // The key is cast to BookIdKey, the type CollectionStateCallback passes in.
        BookIdKey key = (BookIdKey) this.bookKey;
        return ((CollectionsBookResponseEntity.Favorite) obj).getContentId().equalsIgnoreCase(key.bookId);
    }
}
