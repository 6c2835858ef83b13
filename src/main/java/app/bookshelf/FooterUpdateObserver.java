/*
 * Copies each new paging request state into the footer adapter and redraws the adapter's row at
 * position 0.
 */
package app.bookshelf;

import androidx.lifecycle.Observer;

import app.paging.PagingRequestHelper;
import app.bookshelf.adapter.BottomIndicatorAdapter;
import app.util.Logger;

/**
 * 刷新状态观察者
 *
 * 底部标签状态刷新
 */
public final class FooterUpdateObserver implements Observer {
    // 书架底部显示标签适配器模型
    public final BottomIndicatorAdapter adapter;

    public FooterUpdateObserver(BottomIndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object o) {
        PagingRequestHelper.State state = (PagingRequestHelper.State) o;
        // Null states and repeats of the current state are dropped, so the footer is redrawn only
        // on a real change.
        if (adapter.state != state && state != null) {
            Logger.log(2, "FooterAdapter", "updated: %s", state);
            adapter.state = state;
            adapter.notifyItemChanged(0);
        }
    }
}
