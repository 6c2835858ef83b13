/*
 * onErrorReturn step for collection loads: it logs, posts status 1 to state and returns the
 * repository, so the Single finishes with a value instead of an error.
 */
package app.collection;

import androidx.lifecycle.MutableLiveData;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class CollectionLoadErrorHandler implements Function {

    public final CollectionLiveData liveData;

    public final MutableLiveData state;

    @Override
    public final Object apply(Object o) {
        Logger.log(5, "CollectionLoadLiveData", "requestNextPageAndSaveToDb onErrorReturn.");
        state.postValue(1);
        return liveData.repository;
    }

    public CollectionLoadErrorHandler(CollectionLiveData collectionLiveData, MutableLiveData state) {
        this.liveData = collectionLiveData;
        this.state = state;
    }
}
