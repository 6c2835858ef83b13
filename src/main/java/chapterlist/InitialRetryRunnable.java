package chapterlist;

public final class InitialRetryRunnable implements Runnable {

    public final ChapterDataSourceFactory factory;

    public InitialRetryRunnable(ChapterDataSourceFactory chapterDataSourceFactory) {
        this.factory = chapterDataSourceFactory;
    }

    @Override
    public final void run() {
        // Does nothing when no data source exists yet or it holds no pendingInitialRetry action.
        ChapterDataSource dataSource = this.factory.sourceLiveData.getValue();
        if (dataSource != null) {
            dataSource.pendingInitialRetry.ifPresent(Runnable::run);
        }
    }
}
