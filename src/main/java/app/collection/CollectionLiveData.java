package app.collection;

import app.remote.api.BookCloudApi;
import d.d.a.a.k2.g_2;

public class CollectionLiveData extends c.j.s<Integer> {

    public static final int DEFAULT_PAGE;

    public boolean firstLoad = true;

    public BookCloudApi repository = g_2.D(false);

    static {
        DEFAULT_PAGE = 0;
    }

    public void requestNextPage() {
        // This object is passed as both the data holder and the state, so result codes are posted
        // to it.
        f.a.d.b.r.d(this.repository).e(new CollectionLoader(this, this)).g(new CollectionLoadErrorHandler(this, this)).k(f.a.d.i.a.c).h();
    }

    // Loads only the first time the data becomes active.
    @Override
    public void h() {
        if (this.firstLoad) {
            requestNextPage();
            // The flag is cleared after the request, so later activations do not reload. Only
            // requestNextPage, for example via retry, loads again.
            this.firstLoad = false;
        }
    }

}
