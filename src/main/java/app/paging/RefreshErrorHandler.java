/*
 * Serves as the onErrorReturn step of a refresh: it logs the error, records it as a failure on the
 * request callback, and returns 0 so the chain ends without an error.
 */
package app.paging;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class RefreshErrorHandler implements Function
{
    public final PagingRequestHelper.Task.Callback callback;

    public RefreshErrorHandler(PagingRequestHelper.Task.Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj)
    {
        Throwable throwable = (Throwable) obj;
        Logger.log(5, "BoundaryCallback", "refreshPage onErrorReturn.");
        callback.recordFailure(throwable);
        return 0;
    }
}
