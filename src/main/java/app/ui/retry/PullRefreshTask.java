/*
 * Runnable that resets the header of the given PurePullRefreshView when run, so the reset can be
 * scheduled rather than done at once.
 */
package app.ui.retry;

import com.huawei.readinghabits.libwidget.PurePullRefreshView;

/**
 * 拉新任务
 *
 */
public final class PullRefreshTask implements Runnable
{
    public final PurePullRefreshView view;

    public PullRefreshTask(PurePullRefreshView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        this.view.resetHeader();
    }
}
