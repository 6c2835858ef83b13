package app.bookshelf;

/**
 * BookShelfViewContract
 *
 */
public interface BookShelfViewContract {
}
