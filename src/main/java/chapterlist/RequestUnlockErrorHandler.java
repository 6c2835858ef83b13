/*
 * Error handler for an unlock request that only writes a fixed log line; the error is neither
 * rethrown nor shown.
 */
package chapterlist;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.Logger;

/**
 * 错误处理回调
 */
public final class RequestUnlockErrorHandler implements Consumer {
    public static final RequestUnlockErrorHandler INSTANCE = new RequestUnlockErrorHandler();

    @Override
    public void accept(Object obj) {
        Logger.log(3, "RequestUnlockChapterActivity", "requestUnlockChapter error");
    }
}
