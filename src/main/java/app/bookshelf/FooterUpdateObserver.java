package app.bookshelf;

import app.paging.TaskStatusTracker;
import app.bookshelf.adapter.BottomIndicatorAdapter;
import app.util.Logger;

/**
 * 刷新状态观察者
 *
 * 底部标签状态刷新
 */
public final class FooterUpdateObserver implements c.j.t {
    // 书架底部显示标签适配器模型
    public final BottomIndicatorAdapter adapter;

    public FooterUpdateObserver(BottomIndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(Object o) {
        BottomIndicatorAdapter adapter = this.adapter;
        TaskStatusTracker.State state = (TaskStatusTracker.State) o;
        // Null states and repeats of the current state are ignored, so the footer is logged and
        // refreshed only on a real change.
        if (adapter.refreshState != state && state != null) {
            Logger.log(2, "FooterAdapter", "updated: %s", state);
            adapter.refreshState = state;
            adapter.f_4.d(0, 1, null);
        }
    }
}
