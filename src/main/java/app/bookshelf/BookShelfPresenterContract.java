/*
 * Presenter operations the book shelf screen calls: load the last play record, then release.
 */
package app.bookshelf;

/**
 * BookShelfPresenterContract
 *
 */
public interface BookShelfPresenterContract {
    void requestPlayHistory();

    void release();
}
