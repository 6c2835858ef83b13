/*
 * Drives show and hide animations of a floating element through two flags stored on a
 * BookshelfRecyclerView. isShowFloat marks it as shown, and isDelayGone marks a delayed hide
 * already requested after scrolling stopped. Scrolling up past the first item shows it; seeing the
 * top item again hides it at once and clears both flags. Coming to rest while it shows requests a
 * delayed hide. The animations go through rv.animateListener, which may be null.
 */
package app.bookshelf.adapter;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.modulebook.bookshelf.adapter.BookshelfRecyclerView;

import app.util.Logger;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public ScrollListener(final BookshelfRecyclerView rv) {
        this.rv = rv;
    }

    /**
     * Holds the flags and the animation listener. The RecyclerView passed to the callbacks is not
     * used.
     */
    public final BookshelfRecyclerView rv;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 滚动完成，如果不在首页就触发隐藏
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only one delayed hide is requested per show: isDelayGone is set before asking and is
            // cleared only when the top item comes back into view.
            if (!rv.isShowFloat) {
                return;
            }
            if (rv.isDelayGone) {
                return;
            }
            rv.isDelayGone = true;
            // Rechecks isShowFloat under the view's lock in case another path cleared it after the
            // first check.
            synchronized (rv) {
                if (!rv.isShowFloat) {
                    Logger.log(Log.DEBUG, "BookshelfRecyclerView", "readyAnimatorGoneDelay...isShowFloat:%s", rv.isShowFloat);
                    return;
                }
                if (rv.animateListener != null) {
                    rv.animateListener.readyAnimateGone();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean showFloat = false;
        // With any other layout manager showFloat stays false, so the float is hidden.
        if ((rv.getLayoutManager() instanceof LinearLayoutManager)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            int firstPos = layoutManager.findFirstVisibleItemPosition();
            // Position 0 is the top item, so a first visible position of 1 or more means the list
            // has scrolled past it.
            if (firstPos >= 1) {
                showFloat = true;
            }
        }

        if (!showFloat) {
            // 消失动画
            if (rv.animateListener != null) {
                rv.animateListener.handleAnimateGone();
            }
            rv.isDelayGone = false;
            rv.isShowFloat = false;
            return;
        }

        // Only upward scrolls (dy < 0) show the float; downward scrolls past the top item change
        // nothing.
        if (dy < 0) {
            // 里面控制了连续滑动的情况 上冒头+进入动画
            if (rv.isShowFloat) {
                return;
            }
            // After a delayed hide is requested, scrolling up does not show the float again until
            // the top item resets the flags.
            if (rv.isDelayGone) {
                return;
            }
            rv.isShowFloat = true;

            synchronized (rv) {
                if (rv.isDelayGone) {
                    Logger.log(Log.DEBUG, "BookshelfRecyclerView", "readyEntranceAnimator...isDelayGone:%s", rv.isDelayGone);
                    return;
                }
                if (rv.animateListener != null) {
                    rv.animateListener.animateEntrance();
                }
            }

        }
    }


}
