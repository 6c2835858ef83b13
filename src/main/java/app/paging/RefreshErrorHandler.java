package app.paging;

import app.util.Logger;

import f.a.d.e.e_2;

public final class RefreshErrorHandler implements e_2
{
    public final PagingRequestHelper.Request.Callback callback;

    public RefreshErrorHandler(PagingRequestHelper.Request.Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj)
    {
        // Records the refresh error on the callback and returns 0 as the fallback value.
        PagingRequestHelper.Request.Callback callback = this.callback;
        Throwable throwable = (Throwable) obj;
        Logger.log(5, "BoundaryCallback", "refreshPage onErrorReturn.");
        callback.recordFailure(throwable);
        return 0;
    }
}
