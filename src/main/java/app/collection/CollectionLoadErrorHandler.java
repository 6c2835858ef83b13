package app.collection;

import app.util.Logger;

public final class CollectionLoadErrorHandler implements f.a.d.e.e_2 {

    public final CollectionLiveData liveData;

    public final c.j.s state;

    @Override
    public final Object apply(Object o) {
        CollectionLiveData liveData = this.liveData;
        c.j.s state = this.state;
        Throwable th = (Throwable) o;
        Logger.log(5, "CollectionLoadLiveData", "requestNextPageAndSaveToDb onErrorReturn.");
        // Any load error posts 1 and returns the repository as the replacement value, so the chain
        // completes.
        state.j(1);
        return liveData.repository;
    }

    public CollectionLoadErrorHandler(CollectionLiveData collectionLiveData, c.j.s state) {
        this.liveData = collectionLiveData;
        this.state = state;
    }
}
