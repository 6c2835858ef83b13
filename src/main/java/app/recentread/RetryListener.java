/*
 * On a retry click, runs the paged source's retry action if one is present; for a RecentReadSource
 * that is loadRecent, which starts a fresh load.
 */
package app.recentread;

import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.modulebook.recentread.RecentViewModel;

/**
 * 点击重试
 */
public final class RetryListener implements LoadingLayout.OnRetryListener {
    public final RecentViewModel viewModel;

    public RetryListener(RecentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRetry() {
        viewModel.pagedSource.getRetryAction().ifPresent(Runnable::run);
    }
}
