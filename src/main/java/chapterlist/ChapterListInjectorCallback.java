/*
 * Injects the activity's dependencies through its generated component when the activity's context
 * becomes available, at most once per activity instance.
 */
package chapterlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

public class ChapterListInjectorCallback implements OnContextAvailableListener {

    public final ChapterListBaseActivity activity;

    public ChapterListInjectorCallback(ChapterListBaseActivity chapterListBaseActivity) {
        this.activity = chapterListBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        ChapterListBaseActivity chapterListBaseActivity = this.activity;
        if (!chapterListBaseActivity.injected) {
            // The flag is set before inject, so a repeated context-available event skips
            // injection. The cast requires the activity to be a ChapterListActivity; any other
            // subclass fails here with a ClassCastException.
            chapterListBaseActivity.injected = true;
            ((ChapterListActivityInjector) chapterListBaseActivity.generatedComponent()).inject((ChapterListActivity) chapterListBaseActivity);
        }
    }
}
