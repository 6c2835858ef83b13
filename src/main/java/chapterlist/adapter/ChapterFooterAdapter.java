/*
 * Adapter whose one row reflects the current paging load state. An observer writes loadState and
 * notifies row 0. Binding then looks up a display entry by the state's ordinal and sets the
 * visibility of the spinner, its caption and the message text. The click listener is attached only
 * in the error state; a click fetches the view model's current view state and runs its after-retry
 * action.
 */
package chapterlist.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.moduleplayer.chapter.ChapterViewModel;

import chapterlist.ChapterListViewState;
import chapterlist.ChapterLoadState;

/**
 * Single-row footer under the chapter list that shows paging progress, end of data or an error.
 * Tapping it in the ERROR state runs the after-retry action.
 */
public class ChapterFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public final ChapterViewModel viewModel;

    /**
     * Written directly by the observer. It is null until the first state arrives, and in that case
     * binding leaves the views as inflated.
     */
    public ChapterLoadState loadState;

    /**
     * The visibility fields hold View constants; a textRes of 0 means the current text is kept.
     */
    public static class ChapterFooterState {

        public final int loadingVisibility;

        public final int textVisibility;

        public final int loadingTextVisibility;

        public final int textRes;

        public ChapterFooterState(int loadingVisibility, int textVisibility, int loadingTextVisibility, int textRes) {
            this.loadingVisibility = loadingVisibility;
            this.textVisibility = textVisibility;
            this.loadingTextVisibility = loadingTextVisibility;
            this.textRes = textRes;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public final View loadingLayout;

        public final TextView textView;

        public final TextView loadingText;

        // Footer appearance per load state ordinal
        public static final SparseArray<ChapterFooterState> STATES = new SparseArray<>();

        static {
            // Keys are ChapterLoadState ordinals: 0 LOADING, 1 DONE, 2 ERROR, 3 NO_MORE.
            // NETWORK_DISCONNECTED (ordinal 4) has no entry, so binding it changes nothing.
            // Reordering the enum would shift this mapping.
            SparseArray<ChapterFooterState> sparseArray = STATES;
            sparseArray.put(0, new ChapterFooterState(View.VISIBLE, View.GONE, View.VISIBLE, 0));
            sparseArray.put(2, new ChapterFooterState(View.GONE, View.VISIBLE, View.GONE, R.string.bottom_error));
            sparseArray.put(3, new ChapterFooterState(View.GONE, View.VISIBLE, View.GONE, R.string.chapter_no_more_data));
            // DONE hides all three views, so the footer row shows no content.
            sparseArray.put(1, new ChapterFooterState(View.GONE, View.GONE, View.GONE, 0));
        }

        public FooterViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.textView);
            this.loadingLayout = view.findViewById(R.id.loading_layout);
            this.loadingText = view.findViewById(R.id.loading_text);
        }

        void bind(ChapterLoadState chapterLoadState) {
            ChapterFooterState chapterFooterState;
            // A null state and an ordinal with no entry both skip the update, leaving the previous
            // visibility in place.
            if (!(chapterLoadState == null || (chapterFooterState = STATES.get(chapterLoadState.ordinal())) == null)) {
                this.loadingLayout.setVisibility(chapterFooterState.loadingVisibility);
                this.loadingText.setVisibility(chapterFooterState.loadingTextVisibility);
                this.textView.setVisibility(chapterFooterState.textVisibility);
                int textResId = chapterFooterState.textRes;
                // Zero keeps the existing text. For example, LOADING hides the text view but
                // leaves its old text set.
                if (textResId != 0) {
                    this.textView.setText(textResId);
                }
            }
        }
    }

    public ChapterFooterAdapter(ChapterViewModel chapterViewModel) {
        this.viewModel = chapterViewModel;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_chapter_footer, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
        footerViewHolder.bind(this.loadState);
        // Clearing the listener in every other state stops an error-state listener from firing
        // after the state has moved on.
        if (this.loadState == ChapterLoadState.ERROR) {
            viewHolder.itemView.setOnClickListener(this);
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        ChapterListViewState viewState;
        // The state is checked again at click time. If no view state exists yet, the click does
        // nothing.
        if (this.loadState == ChapterLoadState.ERROR && (viewState = this.viewModel.viewState.getValue()) != null) {
            viewState.getAfterRetry().run();
        }
    }
}
