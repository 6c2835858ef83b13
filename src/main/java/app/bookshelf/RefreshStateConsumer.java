/*
 * Ends a pull-to-refresh according to its paging state. It toasts success, new content or failure,
 * switches to the empty layout for the fourth state, and closes the refresh view for every state
 * except the first.
 */
package app.bookshelf;

import android.content.SharedPreferences;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.paging.PagingRequestHelper;
import app.meldevik.AppUtils;
import app.util.AppPreferences;

import java.util.Objects;
import java.util.function.Consumer;

public final class RefreshStateConsumer implements Consumer {

    public final BookShelfActivity activity;

    public RefreshStateConsumer(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        PagingRequestHelper.State refreshState = (PagingRequestHelper.State) o;
        Objects.requireNonNull(activity);
        AppPreferences appPreferences = AppPreferences.getInstance();
        SharedPreferences sharedPreferences = appPreferences.preferences;
        // Read before the switch, but only the success case acts on it.
        boolean hasNewContent = sharedPreferences.getBoolean("newContent", false);
        int resId = 0;
        // Branches on each constant's declaration position, so reordering the
        // PagingRequestHelper.State constants changes which case runs.
        switch (refreshState.ordinal()) {
            case 0:
                // RUNNING: the refresh has only started, so the pull-to-refresh stays open.
                return;
            case 3:
                // Shows the empty layout without a toast, since resId stays 0.
                activity.binding.loadingLayout.setState(LoadingLayout.State.EMPTY.status);
                break;
            case 1:
                // New content takes priority over the plain success message and clears the flag,
                // so it is announced only once.
                if (hasNewContent) {
                    SharedPreferences.Editor editor = appPreferences.editor;
                    editor.putBoolean("newContent", false);
                    editor.commit();
                    resId = R.string.new_content;
                } else {
                    resId = R.string.refresh_success;
                }
                break;
            case 2:
                resId = R.string.refresh_failed;
                break;
        }
        if (resId != 0) {
            AppUtils.showToast(activity.getResources().getString(resId));
        }
        // Runs for every state but RUNNING, ending the pull-to-refresh even when no toast is shown.
        activity.binding.refreshView.completeRefresh();
    }
}
