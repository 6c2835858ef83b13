package chapterlist;

import java.util.Optional;

import app.util.Logger;

/**
 * 往后加载数据错误回调
 */
public final class LoadAfterErrorConsumer implements f.a.d.e.d_2 {
    public final ChapterDataSource dataSource;
    public final c.m.u.d_2 params;
    public final c.m.u.a callback;

    public LoadAfterErrorConsumer(ChapterDataSource dataSource, c.m.u.d_2 params, c.m.u.a callback) {
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        Logger.log(5, ChapterDataSource.TAG, "loadAfter error");
        // The retry is stored before ERROR is set, so anything reacting to ERROR already finds the
        // retry task.
        dataSource.pendingAfterRetry = Optional.of(new LoadAfterRetryTask(dataSource, params, callback));
        dataSource.afterState.j(ChapterLoadState.ERROR);
    }
}
