package chapterlist;

public final class ChapterRefreshRunnable implements Runnable {

    public final ChapterDataSourceFactory factory;

    public ChapterRefreshRunnable(ChapterDataSourceFactory chapterDataSourceFactory) {
        this.factory = chapterDataSourceFactory;
    }

    @Override
    public final void run() {
        // Invalidates the current data source, if any
        ChapterDataSource dataSource = this.factory.sourceLiveData.getValue();
        // The factory may not hold a data source yet. In that case the refresh does nothing rather
        // than failing.
        if (dataSource != null) {
            InvalidateConsumer.INSTANCE.accept(dataSource);
        }
    }
}
