/*
 * Turns any error from the recent-read load into status 1 on liveData and returns the view model's
 * source, so the Single ends with a value instead of an error.
 */
package app.recentread;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

/**
 * 异常直接设置livedata状态
 */
public final class RecentLoadErrorHandler implements Function {
    public final RecentLoadLiveData viewModel;
    public final MutableLiveData liveData;

    public RecentLoadErrorHandler(RecentLoadLiveData viewModel, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public Object apply(Object throwable) {
        Logger.log(Log.WARN, "RecentLoadLiveData",
                "requestNextPageAndSaveToDb onErrorReturn");
        liveData.postValue(1);
        return viewModel.source;
    }
}
