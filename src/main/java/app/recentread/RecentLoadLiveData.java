package app.recentread;

import app.remote.api.BookCloudApi;
import d.d.a.a.k2.g_2;

import f.a.d.i.a;

/**
 * 最近阅读书籍
 */
public class RecentLoadLiveData extends c.j.s<Integer> {
    /**
     * Makes h start a load only on its first call. Retry calls loadRecent directly and ignores
     * this flag.
     */
    public boolean needsLoad = true;
    /**
     * Start offset used by PageOffsetOperator for page 0.
     */
    public static final int BASE_INDEX = 0;
    public BookCloudApi source = g_2.D(false);

    public void loadRecent() {
        // The same object is passed both as viewModel and as liveData.
        f.a.d.b.r.d(source)
                .e(new RecentLoadFunction(this, this))
                .g(new RecentLoadErrorHandler(this, this))
                .k(a.c)
                .h();
    }

    @Override
    public void h() {
        if (needsLoad) {
            loadRecent();
            needsLoad = false;
        }
    }
}
