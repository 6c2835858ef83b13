/*
 * Applies each page status to the bookshelf's loading layout. When the status is the content
 * state, it also finishes first-load work: binding the play service once, reporting the page fully
 * drawn, announcing pending new content and rechecking the network.
 */
package app.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.meldevik.AppUtils;
import app.util.AppPreferences;
import app.util.Logger;

public final class PageStatusObserver implements Observer {

    public final BookShelfActivity activity;

    public PageStatusObserver(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Integer status = (Integer) o;
        Logger.log(Log.DEBUG, "BookShelfActivity", "dealWithRefreshResult initPageStatus %s", status);
        activity.binding.loadingLayout.setState(status);

        if (status == LoadingLayout.State.CONTENT.status) { // 页面数据加载完成
            // shouldBindService is cleared after the first bind, so later content updates reuse
            // the same connection instead of binding again.
            if (activity.shouldBindService) { // 只绑定一次播放服务
                activity.serviceConnection = activity.new PlayServiceConnection();
                activity.bindService(new Intent(activity, PlayService.class), activity.serviceConnection, Context.BIND_AUTO_CREATE);
                activity.shouldBindService = false;
            }
            activity.reportFullyDrawn();
            AppPreferences appPreferences = AppPreferences.getInstance();
            SharedPreferences sharedPreferences = appPreferences.preferences;
            // The newContent preference is shown once and then reset. commit writes it
            // synchronously, so a quick later status already sees false.
            if (sharedPreferences.getBoolean("newContent", false)) {
                AppUtils.showToast(activity.getResources().getString(R.string.new_content));

                SharedPreferences.Editor editor = appPreferences.editor;
                editor.putBoolean("newContent", false);
                editor.commit();
            }

            // Runs on every content status, not only the first.
            AppUtils.handleNetworkChange();
        }
    }
}
