package app.paging;

import c.j.s;

import app.util.Logger;

import f.a.d.e.e_2;

public final class LoadInitialErrorHandler implements e_2
{
    public final s boundary;

    public LoadInitialErrorHandler(s boundary)
    {
        this.boundary = boundary;
    }

    @Override
    public final Object apply(Object obj)
    {
        s boundary = this.boundary;
        Throwable throwable = (Throwable) obj;
        Logger.log(5, "BoundaryCallback", "loadInitPage onErrorReturn.");
        boundary.j(1);
        return 0;
    }
}
