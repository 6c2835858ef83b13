package chapterlist;

import android.content.Context;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

public class ChapterListInjectorCallback implements c.a.d.b_2 {

    public final ChapterListBaseActivity activity;

    public ChapterListInjectorCallback(ChapterListBaseActivity chapterListBaseActivity) {
        this.activity = chapterListBaseActivity;
    }

    @Override
    public void a(Context context) {
        ChapterListBaseActivity chapterListBaseActivity = this.activity;
        // The injected flag makes attachment happen once per activity, even if this callback fires
        // again. The cast requires a ChapterListActivity.
        if (!chapterListBaseActivity.injected) {
            chapterListBaseActivity.injected = true;
            ((ChapterListPresenter_GeneratedInjector) chapterListBaseActivity.e()).attach((ChapterListActivity) chapterListBaseActivity);
        }
    }
}
