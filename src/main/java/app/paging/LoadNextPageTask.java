/*
 * Loads the next page as a PagingRequestHelper task. run returns at once while the load function
 * runs on an io thread, and the same callback goes to both the load step and its error handler.
 */
package app.paging;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LoadNextPageTask implements PagingRequestHelper.Task{

    public final PagedBoundaryCallback owner;

    @Override
    public final void run(PagingRequestHelper.Task.Callback callback) {
        PushedBookBoundaryCallback boundaryCallback = (PushedBookBoundaryCallback) owner;
        Single.just(boundaryCallback.api).map(new LoadNextPageFunction(boundaryCallback, callback))
                .onErrorReturn(new LoadPageErrorHandler(callback)).subscribeOn(Schedulers.io()).subscribe();

    }

    public LoadNextPageTask(PagedBoundaryCallback owner) {
        this.owner = owner;
    }
}
