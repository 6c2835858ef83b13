/*
 * Fills the unlock prompt text view by formatting a string resource with the received string.
 */
package chapterlist;

import io.reactivex.rxjava3.functions.Consumer;

import android.text.TextUtils;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.moduleplayer.chapter.RequestUnlockChapterActivity;

/**
 * 获取解锁书籍提示词
 */
public final class UnlockTextConsumer implements Consumer {
    public final RequestUnlockChapterActivity activity;

    public UnlockTextConsumer(RequestUnlockChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        String content = (String) value;
        // TextUtils.isEmpty treats null and empty alike, so either one falls back to the manager
        // string resource as the format argument.
        String text = activity.getString(R.string.request_unlock_chapter_text_string,
                TextUtils.isEmpty(content) ? activity.getString(R.string.request_unlock_chapter_manager) : content);
        activity.unlockTextView.setText(text);
    }
}
