/*
 * Retry button handler that runs the initial-load retry taken from the screen's current view
 * state. It does nothing while that state is unset.
 */
package chapterlist;

import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

/**
 * 点击重试按钮时的事件回调，执行初始化数据的重试任务
 */
public final class ChapterListRetryListener implements LoadingLayout.OnRetryListener {
    public final ChapterListActivity activity;

    public ChapterListRetryListener(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        ChapterListViewState state = activity.viewModel.viewState.getValue();
        if (state != null) {
            state.getInitialRetry().run();
        }
    }
}
