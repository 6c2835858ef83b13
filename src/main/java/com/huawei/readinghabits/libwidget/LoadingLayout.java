package com.huawei.readinghabits.libwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.readinghabits.R;

import app.ui.retry.ReloadClickListener;
import app.ui.retry.RetryClickListener;
import app.ui.retry.SettingsClickListener;

/**
 * Page-state overlay laid over a page's content: loading, error, no network and empty panels. In
 * the content state the overlay hides itself so the content shows.
 */
public class LoadingLayout extends FrameLayout {
    /**
     * The page states, each with the status code its callers pass to setState.
     */
    public enum State {
        LOADING(0),
        ERROR(1),
        NO_NETWORK(2),
        CONTENT(3),
        EMPTY(5);

        public final int status;

        State(int status) {
            this.status = status;
        }
    }

    public static final State[] STATES = State.values();

    public final View loadingView;
    public final View errorView;
    public final View noNetworkView;
    public final View emptyView;

    /**
     * Read by the retry and reload buttons on each click; null means the buttons do nothing.
     */
    public OnRetryListener retryListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.loading_layout, this, true);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        noNetworkView = findViewById(R.id.no_network_view);
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.btn_retry).setOnClickListener(new RetryClickListener(this));
        findViewById(R.id.btn_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.btn_settings).setOnClickListener(SettingsClickListener.instance);
        setState(State.LOADING.status);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Shows the panel of the given status code. A code no state has leaves the overlay as it was.
     */
    public void setState(int status) {
        for (State state : STATES) {
            if (state.status == status) {
                loadingView.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
                errorView.setVisibility(state == State.ERROR ? View.VISIBLE : View.GONE);
                noNetworkView.setVisibility(state == State.NO_NETWORK ? View.VISIBLE : View.GONE);
                emptyView.setVisibility(state == State.EMPTY ? View.VISIBLE : View.GONE);
                setVisibility(state == State.CONTENT ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
