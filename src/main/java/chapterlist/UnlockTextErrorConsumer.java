/*
 * Rx error callback for an unlock request: it tells the unlock activity the request failed, then
 * logs at level 4. The error value itself is never inspected.
 */
package chapterlist;

import io.reactivex.rxjava3.functions.Consumer;

import app.util.Logger;

import com.huawei.readinghabits.moduleplayer.chapter.RequestUnlockChapterActivity;

public final class UnlockTextErrorConsumer implements Consumer {

    public final RequestUnlockChapterActivity activity;

    public UnlockTextErrorConsumer(RequestUnlockChapterActivity requestUnlockChapterActivity) {
        this.activity = requestUnlockChapterActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onRequestFailed();
        Logger.log(4, "RequestUnlockChapterActivity", "requestPushedManagerName error");
    }
}
