/*
 * Shows a single footer cell whose loading spinner and message follow the paging state in the
 * public state field. The caller sets state and requests a rebind, and bind picks an
 * IndicatorStyle by the state's ordinal. Only in the FAILED state is the cell clickable, and a
 * click asks the view model's boundary callback to retry loading.
 */
package app.bookshelf.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfViewModel;

import app.paging.PagingRequestHelper;

import java.util.Objects;

public class BottomIndicatorAdapter extends RecyclerView.Adapter<BottomIndicatorAdapter.BottomViewHolder>
        implements View.OnClickListener {

    public final BookShelfViewModel viewModel;

    public BottomIndicatorAdapter(BookShelfViewModel viewModel) {
        this.viewModel = viewModel;

    }

    /**
     * Starts as NO_MORE. A new value has no visible effect until the cell is rebound.
     */
    public PagingRequestHelper.State state = PagingRequestHelper.State.NO_MORE;

    @NonNull
    @Override
    public BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_bottom_indicator, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomViewHolder holder, int position) {
        holder.bind(state);

        if (state == PagingRequestHelper.State.FAILED) {
            // The listener is cleared in every other state, so a retry handler from an earlier
            // FAILED bind cannot fire.
            holder.itemView.setOnClickListener(this);
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one footer cell, whatever the state.
        return 1;
    }

    @Override
    public void onClick(View view) {
        // State is checked again at click time, since it may have changed after the listener was
        // attached.
        if (state == PagingRequestHelper.State.FAILED) {
            viewModel.getBoundaryFactory().boundaryCallback.retry();
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;
        public final LinearLayout loadingLayout;

        public BottomViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            loadingLayout = itemView.findViewById(R.id.loading_layout);
        }

        // key 为 PagingRequestHelper.State 的 ordinal
        public static final SparseArray<IndicatorStyle> STYLES = new SparseArray<>();

        static {
            // Ordinal 0 shows only the loading layout; ordinals 2 and 3 show only the text with
            // their message; ordinal 1 hides both. Ordinals with no entry leave the views as the
            // last bind set them.
            STYLES.put(0, new IndicatorStyle(View.VISIBLE, View.INVISIBLE, 0));
            STYLES.put(2, new IndicatorStyle(View.INVISIBLE, View.VISIBLE, R.string.bottom_error));
            STYLES.put(3, new IndicatorStyle(View.INVISIBLE, View.VISIBLE, R.string.bottom_no_more_data));
            STYLES.put(1, new IndicatorStyle(View.INVISIBLE, View.INVISIBLE, 0));
        }

        /**
         * A null state, or one with no style, is ignored. A textResId of 0 marks no message and
         * leaves the previous text in place.
         */
        public void bind(PagingRequestHelper.State state) {
            if (state == null) {
                return;
            }
            IndicatorStyle style = STYLES.get(state.ordinal());
            if (Objects.isNull(style)) {
                return;
            }
            loadingLayout.setVisibility(style.layoutVisibility);
            textView.setVisibility(style.textVisibility);
            if (style.textResId != 0)
                textView.setText(style.textResId);
        }
    }

    /**
     * Visibility pair for the loading layout and text, plus an optional string resource, for one
     * paging state.
     */
    public static class IndicatorStyle {
        public final int layoutVisibility;
        public final int textVisibility;
        @StringRes public final int textResId;

        public IndicatorStyle(int layoutVisibility, int textVisibility, int textResId) {
            this.layoutVisibility = layoutVisibility;
            this.textVisibility = textVisibility;
            this.textResId = textResId;

        }
    }
}
