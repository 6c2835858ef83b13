package chapterlist;

public final class AfterRetryRunnable implements Runnable {

    public final ChapterDataSourceFactory factory;

    public AfterRetryRunnable(ChapterDataSourceFactory chapterDataSourceFactory) {
        this.factory = chapterDataSourceFactory;
    }

    @Override
    public final void run() {
        // Does nothing when no data source exists yet or it holds no pendingAfterRetry action.
        ChapterDataSource dataSource = this.factory.sourceLiveData.getValue();
        if (dataSource != null) {
            dataSource.pendingAfterRetry.ifPresent(Runnable::run);
        }
    }
}
