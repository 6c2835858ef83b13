/*
 * Holds one content child and an optional header laid out just above the group's top edge. Pulling
 * down while the content is at its top scrolls the group to a negative scrollY, which reveals the
 * header. A release past the threshold holds the header partly open and reloads the bookshelf
 * data. The int state field is shared by touch handling, header callbacks and completeRefresh.
 * completeRefresh may only follow a release that started a refresh. Animated moves go through the
 * Scroller and are stepped in computeScroll.
 */
package com.huawei.readinghabits.libwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.play.binder.PlayBinder;
import app.ui.retry.PullRefreshTask;
import app.ui.retry.LoadStateListener;
import app.paging.PagedBoundaryCallback;
import app.bookshelf.RefreshResultConsumer;
import app.bookshelf.BookShelfPresenter;
import app.paging.RefreshPageTask;

public class PurePullRefreshView
        extends ViewGroup {
    public static final int NONE = 0;
    public View refreshHeader;
    public int headerWidth;
    public int headerHeight;
    public boolean measured;
    public View contentView;
    /**
     * Set to three fifths of the header height; a 100-pixel header gives 60.
     */
    public int refreshThreshold;
    /**
     * This is a raw screen Y, so scrolling the group itself does not shift the baseline of the
     * next delta.
     */
    public int lastTouchY;
    public RefreshListener refreshListener;
    public Context context;
    public Scroller scroller;
    /**
     * 1 is resting, 2 is pulled no further than the threshold, 3 is pulled past it, 4 is
     * refreshing and 5 is completed.
     */
    public int state;
    /**
     * This is the platform distance a finger must move before the motion counts as a drag.
     */
    public int touchSlop;

    public PurePullRefreshView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        scroller = new Scroller(context);
        state = 1;
        touchSlop = ViewConfiguration.get(paramContext).getScaledTouchSlop();
    }

    /**
     * Only a header that implements LoadStateListener is told about state changes; any other
     * header just moves with the scroll.
     */
    public final void updateHeader() {
        if (!(refreshHeader instanceof LoadStateListener)) {
            return;
        }
        LoadStateListener headerListener = (LoadStateListener) refreshHeader;
        // Callbacks are chosen from state - 1, not from the raw state value.
        switch (state - 1) {
            // State 1 maps to 0 and lands here, so returning to rest sends no callback. State 3,
            // for example, maps to case 2 and calls onReleaseToRefresh.
            default:
                return;
            case 4:
                headerListener.onComplete();
                return;
            case 3:
                headerListener.onRefreshing();
                return;
            case 2:
                headerListener.onReleaseToRefresh();
                return;
            case 1:
                headerListener.onPullToRefresh();
                return;
        }
    }

    @Override
    public void computeScroll() {
        // This returns true while a Scroller animation runs. Each frame jumps to the current
        // position and requests another frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void completeRefresh() {
        // Completion is accepted only while refreshing, so any later calls do nothing until a new
        // refresh starts.
        if (state != 4) {
            return;
        }
        state = 5;
        updateHeader();
        // State 5 keeps onTouchEvent consuming and ignoring touches until the task posted here
        // runs after 200 ms.
        postDelayed(new PullRefreshTask(this), 200L);
    }

    public void findContentView() {
        if (contentView != null) {
            return;
        }
        // The first child that is not the header becomes the content. It is cached and never
        // replaced, even if the children change later.
        int i = 0;
        while (i < getChildCount()) {
            View childView = getChildAt(i);
            if (childView != refreshHeader) {
                contentView = childView;
                return;
            }
            i += 1;
        }
    }

    @Override
    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        if (getChildCount() == 0) {
            return;
        }
        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }
        paramInt1 = getPaddingLeft();
        paramInt2 = getPaddingTop();
        paramInt4 = getMeasuredWidth();
        // The right edge is the left padding plus the inner width. A 1080 width with 20 of padding
        // on each side gives 20 + 1040 = 1060.
        paramInt3 = paramInt4 - getPaddingLeft() - getPaddingRight() + paramInt1;
        int i = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        contentView.layout(paramInt1, paramInt2, paramInt3, i + paramInt2);
        // The header is centred on the full measured width. With a width of 1080 and a 400-pixel
        // header, its left edge is 340. Its top is -headerHeight, so the header ends at y = 0 and
        // stays hidden until scrollY goes negative.
        paramInt4 = paramInt4 / 2 - headerWidth / 2;
        paramInt2 = -headerHeight;
        paramInt1 = headerWidth;
        paramInt3 = headerHeight;
        if (refreshHeader == null) {
            return;
        }
        refreshHeader.layout(paramInt4, paramInt2, paramInt1 + paramInt4, paramInt3 + paramInt2);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }
        // The content always gets exactly the padded inner size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), View.MeasureSpec.EXACTLY);
        contentView.measure(widthSpec, heightSpec);
        if (refreshHeader == null) {
            return;
        }
        // The header is measured with the parent's own specs, not the padded content size.
        measureChild(refreshHeader, paramInt1, paramInt2);
        // The header sizes and the threshold are captured only on the first measure. A header
        // swapped in later through setRefreshHeader keeps the first header's values, because
        // measured is never reset.
        if (!measured) {
            measured = true;
            headerWidth = refreshHeader.getMeasuredWidth();
            headerHeight = refreshHeader.getMeasuredHeight();
            refreshThreshold = (headerHeight * 3 / 5);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The baseline is recorded here because after an intercept, onTouchEvent receives
                // the moves but not this DOWN.
                lastTouchY = ((int) event.getRawY());
                return false;
            case MotionEvent.ACTION_MOVE:
                // only intercept a downward drag while the content is scrolled to its top
                boolean atTop;
                if ((contentView instanceof ScrollView)) {
                    atTop = ((ScrollView) contentView).getScrollY() <= 0;
                } else if (!(contentView instanceof RecyclerView)) {
                    atTop = true;
                } else {
                    RecyclerView recyclerView = (RecyclerView) contentView;
                    View firstChild = recyclerView.getChildAt(0);
                    // The list counts as at its top when it is empty or when its first attached
                    // child has not moved above the list's top edge.
                    atTop = (recyclerView.getChildCount() == 0) || ((firstChild != null) && (firstChild.getTop() >= 0));
                }
                // lastTouchY is not updated here, so the distance builds up from the DOWN. With a
                // slop of 24, a 30-pixel downward move is intercepted.
                return atTop && event.getRawY() - lastTouchY > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While refreshing or completed, every touch is swallowed, and the header stays where the
        // Scroller put it.
        if ((state == 4) || (state == 5)) {
            return true;
        }
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ((int) event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) event.getRawY();
                int deltaY = rawY - lastTouchY;
                // This is how far the header is revealed before this move, since scrollY is
                // negative while pulled.
                int pulled = -getScrollY();
                // A downward move applies only if the result stays under the full header height.
                // Moves that would overshoot are dropped, not clamped. With a 100-pixel header, 90
                // pulled and a delta of 15, the sum is 105, so the group does not scroll.
                if ((deltaY > 0) && (deltaY + pulled < headerHeight)) {
                    scrollBy(0, -deltaY);
                }
                // An upward move applies only while the result stays at or above 0, so the content
                // never scrolls past its resting place.
                if ((deltaY < 0) && (deltaY + pulled >= 0)) {
                    scrollBy(0, -deltaY);
                }
                // The state uses the pull from before this move's scroll, so it lags one event.
                // With a threshold of 60, a pull of 40 gives 2 and a pull of 70 gives 3. A pull of
                // 0 leaves the state unchanged.
                if (pulled > 0) {
                    state = pulled <= refreshThreshold ? 2 : 3;
                }
                updateHeader();
                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (-getScrollY() > refreshThreshold) {
                    state = 4;
                    // The header animates over 1000 ms to rest at the threshold. With scrollY at
                    // -90 and a threshold of 60, dy is -60 + 90 = 30, which ends at -60 with 60
                    // pixels of header showing.
                    scroller.startScroll(getScrollX(), getScrollY(), 0, -refreshThreshold - getScrollY(), 1000);
                    invalidate();
                    updateHeader();
                    // Any listener set here must be a BookShelfActivity.RefreshCallback, because
                    // the cast below fails for other implementations.
                    if (refreshListener != null) {
                        // reload the bookshelf data
                        BookShelfActivity.RefreshCallback listener = (BookShelfActivity.RefreshCallback) refreshListener;
                        PagedBoundaryCallback callback = listener.activity.viewModel.getBoundaryFactory().boundaryCallback;
                        // Runs a page refresh through the boundary callback's helper and then
                        // requests statistics from the network.
                        callback.refreshHelper.runTask(1, new RefreshPageTask(callback));
                        ((BookShelfPresenter) listener.activity.presenter).requestStatisticFromNetwork();
                        PlayBinder playBinder = listener.activity.playBinder;
                        // When play content is present, the consumer handles it and
                        // requestPlayHistory is skipped. Otherwise, play history is requested
                        // instead.
                        if ((playBinder != null) && (playBinder.getCurrentContent().isPresent())) {
                            listener.activity.playBinder.getCurrentContent()
                                    .ifPresent(new RefreshResultConsumer(listener));
                            return true;
                        }
                        ((BookShelfPresenter) listener.activity.presenter).requestPlayHistory();
                    }
                    return true;
                }
                // A release at or below the threshold cancels the pull and animates the header
                // shut.
                resetHeader();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetHeader();
                break;
        }
        return true;
    }

    public final void resetHeader() {
        state = 1;
        // The group scrolls back to scrollY 0 with the Scroller's default duration. No header
        // callback fires, because state 1 maps to none.
        scroller.startScroll(getScrollX(), getScrollY(), 0, -getScrollY());
        invalidate();
    }

    public void setRefreshHeader(int layoutId) {
        // Inflating with a null root drops the layout's root parameters, so the View overload
        // below supplies defaults.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        if (view == null) {
            return;
        }
        setRefreshHeader(view);
    }

    public void setRefreshHeader(View headerView) {
        if (headerView == null) {
            return;
        }
        removeView(refreshHeader);
        if (headerView.getLayoutParams() == null) {
            // The default is full width with wrapped height. Layout still centres the header by
            // its measured width.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshHeader = headerView;
        // The header is appended as a child, and findContentView skips it when choosing the
        // content.
        addView(refreshHeader);
    }

    public void setRefreshListener(RefreshListener newListener) {
        refreshListener = newListener;
    }

    public interface RefreshListener {
        void onRefresh(PurePullRefreshView pullRefreshView, boolean auto);

        void onComplete(PurePullRefreshView pullRefreshView);

        void onFling(float rate, int y, boolean forward, float velocity, boolean enable,
                PurePullRefreshView pullRefreshView);

        void onFinished(PurePullRefreshView pullRefreshView);
    }
}
