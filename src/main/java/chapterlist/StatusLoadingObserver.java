/*
 * Maps each chapter load state onto the activity's loading layout, switching between the content,
 * error, no-network and loading screens.
 */
package chapterlist;

import androidx.lifecycle.Observer;

import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

public final class StatusLoadingObserver implements Observer {

    public final ChapterListActivity activity;

    public StatusLoadingObserver(ChapterListActivity chapterListActivity) {
        this.activity = chapterListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ChapterLoadState state = (ChapterLoadState) obj;
        // Maps the load state to the state shown by the loading layout
        switch (state) {
            case DONE:
                activity.binding.loadingLayout.setState(LoadingLayout.State.CONTENT.status);
                break;
            case ERROR:
                activity.binding.loadingLayout.setState(LoadingLayout.State.ERROR.status);
                break;
            case NETWORK_DISCONNECTED:
                activity.binding.loadingLayout.setState(LoadingLayout.State.NO_NETWORK.status);
                break;
            // Both LOADING and NO_MORE reach this branch, so NO_MORE also shows the loading
            // screen.
            default:
                activity.binding.loadingLayout.setState(LoadingLayout.State.LOADING.status);
                break;
        }
    }
}
