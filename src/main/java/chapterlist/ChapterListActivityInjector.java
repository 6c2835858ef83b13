package chapterlist;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

/**
 * 目录页activity相关的接口定义
 *
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ChapterListActivityInjector {
    /**
     * 传入目录页activity
     *
     * @param activity 目录页activity
     */
    void inject(ChapterListActivity activity);
}
