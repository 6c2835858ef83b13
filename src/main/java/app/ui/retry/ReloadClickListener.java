/*
 * On any click, calls the LoadingLayout's retry listener. The listener is read at click time, so
 * one set after construction is used; with no listener set, the click does nothing.
 */
package app.ui.retry;

import android.view.View;

import com.huawei.readinghabits.libwidget.LoadingLayout;

/**
 * 重新加载回调
 *
 */
public final class ReloadClickListener implements View.OnClickListener
{
    public final LoadingLayout layout;

    public ReloadClickListener(LoadingLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view)
    {
        LoadingLayout.OnRetryListener listener = this.layout.retryListener;
        if (listener != null)
        {
            listener.onRetry();
        }
    }
}
