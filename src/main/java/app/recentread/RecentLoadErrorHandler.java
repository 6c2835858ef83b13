package app.recentread;

import android.util.Log;

import app.util.Logger;

/**
 * 异常直接设置livedata状态
 */
public final class RecentLoadErrorHandler implements f.a.d.e.e_2 {
    public final RecentLoadLiveData viewModel;
    public final c.j.s liveData;

    public RecentLoadErrorHandler(RecentLoadLiveData viewModel, c.j.s liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    /**
     * Logs the failure, passes 1 to liveData, and returns the same source object the load function
     * returns.
     */
    @Override
    public Object apply(Object throwable) {
        Logger.log(Log.WARN, "RecentLoadLiveData",
                "requestNextPageAndSaveToDb onErrorReturn");
        liveData.j(1);
        return viewModel.source;
    }
}
