package app.ui.retry;

/**
 * 页面状态回调接口
 *
 */
public interface LoadStateListener
{
    /**
     * Implementers get one callback per page state: loading, content, empty or error.
     */
    void onLoading();

    void onContent();

    void onEmpty();

    void onError();
}
