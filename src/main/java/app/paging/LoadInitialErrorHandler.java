/*
 * Serves as the onErrorReturn step of the initial load: it logs the error, posts 1 to the live
 * data InitialPageFunction posts to, and returns 0 as the replacement value.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class LoadInitialErrorHandler implements Function
{
    public final MutableLiveData boundary;

    public LoadInitialErrorHandler(MutableLiveData boundary)
    {
        this.boundary = boundary;
    }

    @Override
    public final Object apply(Object obj)
    {
        Logger.log(5, "BoundaryCallback", "loadInitPage onErrorReturn.");
        boundary.postValue(1);
        return 0;
    }
}
