/*
 * Integer LiveData carrying the collection load status, which CollectionLoader and
 * CollectionLoadErrorHandler post to. It also holds the BookCloudApi those two use.
 */
package app.collection;

import androidx.lifecycle.MutableLiveData;

import app.remote.api.BookCloudApi;
import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CollectionLiveData extends MutableLiveData<Integer> {

    public static final int DEFAULT_PAGE;

    public boolean firstLoad = true;

    public BookCloudApi repository = RepositoryFactory.getBookCloudApi(false);

    static {
        DEFAULT_PAGE = 0;
    }

    public void requestNextPage() {
        // Runs CollectionLoader on an io thread, with this object as both owner and status target;
        // any error posts 1 through CollectionLoadErrorHandler.
        Single.just(this.repository).map(new CollectionLoader(this, this)).onErrorReturn(new CollectionLoadErrorHandler(this, this)).subscribeOn(Schedulers.io()).subscribe();
    }

    // Loads only the first time the data becomes active.
    @Override
    public void onActive() {
        if (this.firstLoad) {
            requestNextPage();
            this.firstLoad = false;
        }
    }

}
