/*
 * Runs a refresh as a PagingRequestHelper task. run returns at once while the refresh function
 * runs on an io thread, and the same callback goes to both that function and its error handler.
 */
package app.paging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RefreshPageTask implements PagingRequestHelper.Task {

    public final PagedBoundaryCallback owner;

    @Override
    public final void run(PagingRequestHelper.Task.Callback callback) {
        PushedBookBoundaryCallback boundaryCallback = (PushedBookBoundaryCallback) owner;
        Single.just(boundaryCallback.api).map(new RefreshPageFunction(boundaryCallback, callback))
                .onErrorReturn(new RefreshErrorHandler(callback)).subscribeOn(Schedulers.io()).subscribe();

    }

    public RefreshPageTask(PagedBoundaryCallback  owner) {
        this.owner = owner;
    }
}
