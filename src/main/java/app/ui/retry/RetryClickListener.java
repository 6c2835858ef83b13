/*
 * Forwards each click to the retry listener the LoadingLayout holds at that moment, and does
 * nothing while that listener is null.
 */
package app.ui.retry;

import android.view.View;

import com.huawei.readinghabits.libwidget.LoadingLayout;

/**
 * 点击页面回调
 *
 */
public final class RetryClickListener implements View.OnClickListener
{
    public final LoadingLayout layout;

    public RetryClickListener(LoadingLayout layout)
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
