package chapterlist;

/**
 * 加载失败后的重试操作
 */
public class LoadAfterRetryTask implements Runnable {
    public final ChapterDataSource dataSource;
    public final c.m.u.d_2 params;
    public final c.m.u.a callback;

    public LoadAfterRetryTask(ChapterDataSource dataSource, c.m.u.d_2 params, c.m.u.a callback) {
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reruns loadAfter with the captured params and callback, so results reach the original
        // pager callback.
        dataSource.a(params, callback);
    }
}
