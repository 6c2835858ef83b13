package app.bookshelf;

/**
 * BookShelfPresenterContract
 *
 */
public interface BookShelfPresenterContract {

}
