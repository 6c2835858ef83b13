/*
 * Wraps a book id so FavoritePredicate can match favorites against it.
 */
package app.player.presenter;

public final class BookIdKey implements PlayerPresenter.BookKey {
    public final String bookId;

    public BookIdKey(String bookId) {
        this.bookId = bookId;
    }
}
