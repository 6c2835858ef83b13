package app.paging;

import app.util.Logger;

import f.a.d.e.e_2;

public final class LoadPageErrorHandler implements e_2
{
    public final PagingRequestHelper.Request.Callback callback;

    public LoadPageErrorHandler(PagingRequestHelper.Request.Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Records the next-page error on the callback and returns 0 as the fallback value.
     */
    @Override
    public final Object apply(Object obj)
    {
        PagingRequestHelper.Request.Callback callback = this.callback;
        Throwable throwable = (Throwable) obj;
        Logger.log(5, "BoundaryCallback", "loadNextPage onErrorReturn.");
        callback.recordFailure(throwable);
        return 0;
    }
}
