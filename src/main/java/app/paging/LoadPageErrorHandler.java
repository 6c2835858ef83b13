/*
 * Serves as an onErrorReturn step for loading the next page: it logs, hands the throwable to the
 * request callback as a failure, and returns 0 so the chain completes normally.
 */
package app.paging;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class LoadPageErrorHandler implements Function
{
    public final PagingRequestHelper.Task.Callback callback;

    public LoadPageErrorHandler(PagingRequestHelper.Task.Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj)
    {
        Throwable throwable = (Throwable) obj;
        Logger.log(5, "BoundaryCallback", "loadNextPage onErrorReturn.");
        callback.recordFailure(throwable);
        return 0;
    }
}
