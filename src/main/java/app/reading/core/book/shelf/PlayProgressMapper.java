package app.reading.core.book.shelf;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import io.reactivex.rxjava3.functions.Function;

/**
 * Step of the shelf's one-second progress tick. The tick value passes through unchanged;
 * ProgressConsumer reads the progress from the play service itself.
 */
public final class PlayProgressMapper implements Function<Integer, Integer> {
    public final BookShelfActivity activity;

    public PlayProgressMapper(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(Integer tick) {
        return tick;
    }
}
