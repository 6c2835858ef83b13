package chapterlist;

public final class ChapterRefreshRunnable implements Runnable {

    public final ChapterDataSourceFactory factory;

    public ChapterRefreshRunnable(ChapterDataSourceFactory chapterDataSourceFactory) {
        this.factory = chapterDataSourceFactory;
    }

    @Override
    public final void run() {
        ChapterDataSourceFactory chapterDataSourceFactory = this.factory;
        InvalidateConsumer action = InvalidateConsumer.INSTANCE;
        // Applies the retry action to the current data source, if any
        ChapterDataSource dataSource = chapterDataSourceFactory.sourceLiveData.getValue();
        // The factory may not hold a data source yet. In that case the retry does nothing rather
        // than failing.
        if (dataSource != null) {
            action.accept(dataSource);
        }
    }
}
