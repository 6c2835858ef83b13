/*
 * Base paging boundary callback whose requests run on RxJava's io scheduler. It owns two
 * PagingRequestHelper instances, one for load-after and one for refresh requests. It also owns an
 * InitialBoundary live data that starts the first load when it first gains an active observer.
 * StatusLiveData copies one state from each helper status report while it is observed.
 * InitialBoundary casts the outer callback to PushedBookBoundaryCallback, so that is the subclass
 * these parts work with.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.util.Logger;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * 页面加载回调
 *
 */
public abstract class PagedBoundaryCallback<T> extends PagedList.BoundaryCallback<T>
{
    /**
     * One static executor shared by every instance; each runnable is scheduled directly on
     * Schedulers.io().
     */
    public static final Executor backgroundExecutor = new Executor()
    {
        @Override
        public void execute(Runnable runnable)
        {
            Schedulers.io().scheduleDirect(runnable);
        }
    };
    public final PagingRequestHelper loadAfterHelper;
    public final PagingRequestHelper refreshHelper;
    public final PagedBoundaryCallback<T>.InitialBoundary initialLiveData;

    public PagedBoundaryCallback()
    {
        this.loadAfterHelper = new PagingRequestHelper(backgroundExecutor);
        this.refreshHelper = new PagingRequestHelper(backgroundExecutor);
        // Written with this.new because InitialBoundary is an inner class that reads the outer
        // callback.
        this.initialLiveData = this.new InitialBoundary();
    }

    /**
     * Runs the failed load-after request again on the helper's executor.
     */
    public void retry()
    {
        loadAfterHelper.executor.execute(new RetryDispatchTask(loadAfterHelper));
    }

    public class InitialBoundary extends MutableLiveData<Integer>
    {
        public boolean initialLoad = true;

        public void retry()
        {
            PushedBookBoundaryCallback owner = (PushedBookBoundaryCallback) PagedBoundaryCallback.this;
            int pageIndex = owner.pageIndex;
            // A nonzero pageIndex means a first page has already loaded, as set by
            // InitialPageFunction or RefreshPageFunction, so no new initial load starts.
            if (pageIndex != 0)
            {
                Logger.log(2, "BoundaryCallback", "skip init retry mPageIndex: %d", pageIndex);
            }
            else
            {
                // The load runs on an io thread; onErrorReturn turns any exception thrown by the
                // map step into status 1.
                Single.just(this).
                map(new InitialPageFunction(owner)).
                onErrorReturn(new LoadInitialErrorHandler(this)).
                subscribeOn(Schedulers.io()).
                subscribe();
            }
        }

        @Override
        public void onActive()
        {
            // The flag makes the initial load start only on the first activation, not each time
            // observers return.
            if (this.initialLoad)
            {
                this.retry();
                this.initialLoad = false;
            }
        }
    }

    public static class StatusLiveData extends MutableLiveData<PagingRequestHelper.State> implements PagingRequestHelper.Listener
    {
        public final int requestType;
        public final PagingRequestHelper helper;

        @Override
        public void onActive()
        {
            // Adds itself here and removes itself in onInactive(), so the helper lists it only
            // between the two calls.
            this.helper.listeners.add(this);
        }

        @Override
        public void onInactive()
        {
            this.helper.listeners.remove(this);
        }

        public StatusLiveData(PagingRequestHelper helper, int requestType)
        {
            this.requestType = requestType;
            this.helper = helper;
        }

        @Override
        public void onStatusChanged(PagingRequestHelper.StatusReport report)
        {
            PagingRequestHelper.State requestState;
            // requestType 1, 2 and 3 pick report.initial, report.before and report.after; e.g. 3
            // gives type 2 and so report.after. Any other value posts nothing.
            int type = this.requestType - 1;
            if (type != 0)
            {
                if (type != 1)
                {
                    if (type != 2)
                    {
                        return;
                    }
                    requestState = report.after;
                }
                else
                {
                    requestState = report.before;
                }
            }
            else
            {
                requestState = report.initial;
            }
            // postValue lets reports arrive on any thread; observers get the value on the main
            // thread.
            postValue(requestState);
        }
    }
}
