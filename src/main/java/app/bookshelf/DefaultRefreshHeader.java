/*
 * Pull-to-refresh header that inflates its own layout and plays the image's frame animation while
 * a refresh is in progress. The load-state callbacks start and stop that animation and keep
 * refreshing in step with it. If the image's drawable is not an AnimationDrawable, animation stays
 * null and every callback only logs.
 */
package app.bookshelf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.readinghabits.R;

import app.util.Logger;
import app.ui.retry.LoadStateListener;

/**
 * 页面刷新状态处理类
 *
 */
public class DefaultRefreshHeader extends RelativeLayout implements LoadStateListener {
    // 刷新动画
    public AnimationDrawable animation;

    // 刷新图标
    public ImageView imageView;

    // 开关
    public boolean refreshing;

    public DefaultRefreshHeader(Context context) {
        super(context, null, 0);
        // Attaching the layout to this view on inflate is what makes the image findable by id just
        // below.
        LayoutInflater.from(context).inflate(R.layout.refresh_header, this, true);

        // 根据id找刷新图标并获取刷新动画
        imageView = findViewById(R.id.image);

        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) imageDrawable;
        }
    }

    // 刷新完毕
    @Override
    public void onComplete() {
        Logger.log(Log.VERBOSE, "DefaultRefreshHeader", "onComplete");
        if (animation != null) {
            animation.stop();
            // refreshing changes only when an animation exists, so without one it stays false.
            refreshing = false;
        }
    }

    // 正在刷新页面
    @Override
    public void onRefreshing() {
        Logger.log(Log.VERBOSE, "DefaultRefreshHeader", "onRefreshing");
    }

    // 开始刷新页面
    @Override
    public void onPullToRefresh() {
        Logger.log(Log.VERBOSE, "DefaultRefreshHeader", "onPullToRefresh");
        if (animation != null) {
            animation.start();
            refreshing = true;
        }
    }

    // 释放刷新
    @Override
    public void onReleaseToRefresh() {
        Logger.log(Log.VERBOSE, "DefaultRefreshHeader", "onReleaseToRefresh");
        // The flag check avoids restarting an animation that onPullToRefresh has already begun.
        if (!refreshing && animation != null) {
            animation.start();
            refreshing = true;
        }
    }
}
