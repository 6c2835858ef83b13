/*
 * Handles a bound PlayBinder by registering the chapter list screen for its events. When something
 * is playing, it also runs the refresh task of the screen's current view state.
 */
package chapterlist;

import com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivity;

import app.play.binder.PlayBinder;

import java.util.function.Consumer;

/**
 * 服务绑定成功后，添加章节内容改变的监听，若有当前播放内容则执行界面状态中的任务
 */
public final class ChapterListResultConsumer implements Consumer {
    public final ChapterListActivity activity;

    public ChapterListResultConsumer(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        // The value must be a PlayBinder; any other type throws ClassCastException.
        PlayBinder binder = (PlayBinder) value;
        binder.addListener(activity);
        // 如果当前有播放内容，则执行一次任务
        if (binder.getCurrentContent().isPresent()) {
            ChapterListViewState state = activity.viewModel.viewState.getValue();
            // With no view state yet, there is no refresh task to run.
            if (state != null) {
                state.getRefreshTask().run();
            }
        }
    }
}
