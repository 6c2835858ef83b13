package app.paging;

import c.j.s;
import c.m.a0;

import app.util.Logger;

import f.a.d.i.a;

import java.util.concurrent.Executor;

/**
 * 页面加载回调
 *
 */
public abstract class PagedBoundaryCallback<T> extends a0.a<T>
{
    /**
     * Both request helpers in this class run their work through this executor.
     */
    public static final Executor backgroundExecutor = new Executor()
    {
        @Override
        public void execute(Runnable runnable)
        {
            a.c.b(runnable);
        }
    };
    public final PagingRequestHelper requestHelper;
    public final PagingRequestHelper backgroundHelper;
    public final PagedBoundaryCallback<T>.InitialBoundary initialBoundary;

    public PagedBoundaryCallback()
    {
        this.requestHelper = new PagingRequestHelper(backgroundExecutor);
        this.backgroundHelper = new PagingRequestHelper(backgroundExecutor);
        // Created as an inner instance so the initial load can read the subclass's page state.
        this.initialBoundary = this.new InitialBoundary();
    }

    public class InitialBoundary extends s<Integer>
    {
        public boolean initialLoad = true;

        public void loadInitialPage()
        {
            // This cast means only PushedBookBoundaryCallback instances can use this boundary; any
            // other subclass fails here.
            PushedBookBoundaryCallback owner = (PushedBookBoundaryCallback) PagedBoundaryCallback.this;
            int pageIndex = owner.pageIndex;
            // A nonzero page index means a page is already loaded, so the initial fetch is skipped
            // and only logged.
            if (pageIndex != 0)
            {
                Integer[] printingArr = new Integer[]{pageIndex};
                Logger.log(2, "BoundaryCallback", "skip init retry mPageIndex: %d", printingArr);
            }
            else
            {
                (new f.a.d.f.d.e.f_2<>(this)).
                e(new InitialPageFunction(owner)).
                g(new LoadInitialErrorHandler(this)).
                k(a.c).
                h();
            }
        }

        @Override
        public void h()
        {
            // Runs the initial load on the first call only. The flag is cleared after the load
            // starts, so if starting throws, the next call tries again.
            if (this.initialLoad)
            {
                this.loadInitialPage();
                this.initialLoad = false;
            }
        }
    }

    public static class RequestLiveData extends s<PagingRequestHelper.RequestCallback> implements PagingRequestHelper.Listener
    {
        public final int requestType;
        public final PagingRequestHelper helper;

        @Override
        public void h()
        {
            // Adds itself here and removes itself in i(), so the helper lists it only between the
            // two calls.
            this.helper.listeners.add(this);
        }

        @Override
        public void i()
        {
            this.helper.listeners.remove(this);
        }

        public RequestLiveData(PagingRequestHelper helper, int requestType)
        {
            this.requestType = requestType;
            this.helper = helper;
        }

        @Override
        public void onStatusChanged(PagingRequestHelper.RequestReport report)
        {
            PagingRequestHelper.RequestCallback requestCallback;
            // After conversion, type 0 publishes the initial report, 1 the before report and 2 the
            // after report. Any other value publishes nothing.
            int type = c.e.a.g_2.b(this.requestType);
            if (type != 0)
            {
                if (type != 1)
                {
                    if (type != 2)
                    {
                        return;
                    }
                    requestCallback = report.after;
                }
                else
                {
                    requestCallback = report.before;
                }
            }
            else
            {
                requestCallback = report.initial;
            }
            j(requestCallback);
        }
    }
}
