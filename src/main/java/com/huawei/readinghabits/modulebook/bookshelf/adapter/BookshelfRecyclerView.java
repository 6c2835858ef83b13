package com.huawei.readinghabits.modulebook.bookshelf.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf.adapter.ScrollListener;

/**
 * The shelf list. It keeps the floating play bar's flags, which its ScrollListener reads and sets
 * while scrolling, and tells the listener when the bar should enter or leave.
 */
public class BookshelfRecyclerView extends RecyclerView {
    /**
     * Both flags are written under this view's lock by the setters, the same lock ScrollListener
     * takes.
     */
    public boolean isShowFloat;
    public boolean isDelayGone;
    public OnScrollAnimateChangedListener animateListener;

    public BookshelfRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ScrollListener(this));
    }

    public synchronized void setShowFloat(boolean showFloat) {
        isShowFloat = showFloat;
    }

    public synchronized void setDelayGone(boolean delayGone) {
        isDelayGone = delayGone;
    }

    public void setOnScrollAnimateChangedListener(OnScrollAnimateChangedListener listener) {
        animateListener = listener;
    }

    public interface OnScrollAnimateChangedListener {
        void animateEntrance();

        void readyAnimateGone();

        void handleAnimateGone();
    }
}
