/*
 * Loading-layout retry callback that runs the retry action of the view model's collection source;
 * if no action is present, nothing happens.
 */
package app.collection;

import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.modulebook.collection.CollectionViewModel;

public final class RetryListener implements LoadingLayout.OnRetryListener {

    public final CollectionViewModel viewModel;

    @Override
    public final void onRetry() {
        this.viewModel.collection.getRetryAction().ifPresent(Runnable::run);
    }

    public RetryListener(CollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
