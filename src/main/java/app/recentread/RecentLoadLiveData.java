package app.recentread;

import androidx.lifecycle.MutableLiveData;

import app.remote.api.BookCloudApi;
import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 最近阅读书籍
 */
public class RecentLoadLiveData extends MutableLiveData<Integer> {
    /**
     * Makes onActive start a load only on its first call. Retry calls loadRecent directly and ignores
     * this flag.
     */
    public boolean needsLoad = true;
    /**
     * Start offset used by PageOffsetOperator for page 0.
     */
    public static final int BASE_INDEX = 0;
    public BookCloudApi source = RepositoryFactory.getBookCloudApi(false);

    public void loadRecent() {
        // The same object is passed both as viewModel and as liveData.
        Single.just(source)
                .map(new RecentLoadFunction(this, this))
                .onErrorReturn(new RecentLoadErrorHandler(this, this))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onActive() {
        if (needsLoad) {
            loadRecent();
            needsLoad = false;
        }
    }
}
