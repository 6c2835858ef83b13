package app.ui.retry;

/**
 * 页面状态回调接口
 *
 */
public interface LoadStateListener
{
    /**
     * The pull-to-refresh view calls one of these per header state: complete, refreshing, pulled
     * below the threshold or pulled past it.
     */
    void onComplete();

    void onRefreshing();

    void onPullToRefresh();

    void onReleaseToRefresh();
}
