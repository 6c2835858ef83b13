package app.bookshelf.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.corerepository.entity.ReadStatisticWrapper;

import app.bookinfo.PlayHeaderInfo;
import app.util.Logger;
import content.PlayContent;

import java.util.List;

/**
 * Single-row header: the playing bar, the nav buttons and the reading statistics.
 */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderViewHolder> {

    public final Listener listener;

    public HeaderAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * One shared mutable state, copied into whichever holder is bound. showPlayView starts false,
     * so the not-playing layout is shown until updateHeaderData runs.
     */
    public final PlayHeaderInfo headerData = new PlayHeaderInfo(null, null, null, null, false, null, null, false, null, 0, 0);

    /**
     * Copies the current play content into headerData and switches the header to the playing bar.
     */
    public void updateHeaderData(PlayContent playContent) {
        headerData.playTitle = playContent.bookName;
        headerData.playDescription = playContent.chapterName;
        headerData.showPlayView = true;
        headerData.spId = playContent.spId;
        headerData.urlBookCover = playContent.urlCover;
        headerData.bookId = playContent.bookId;
        headerData.chapterCount = playContent.chapterCount;
        headerData.progress = playContent.progress;
        headerData.chapterId = playContent.chapterId;
        headerData.spBookId = playContent.spBookId;
        notifyItemRangeChanged(0, 0);
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_book_shelf_header, parent, false);
        return new HeaderViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        bindHeader(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored: every partial bind redraws the whole header.
        bindHeader(holder);
    }

    public void bindHeader(HeaderViewHolder holder) {
        holder.bookShelfItem = headerData;
        Context context = holder.itemView.getContext();
        String songCover = headerData.urlBookCover;

        RequestOptions options = RequestOptions.bitmapTransform(holder.bookCountFormatter).j(R.drawable.ic_book_shelf_placeholder)
                .s(R.drawable.ic_book_shelf_placeholder);
        Glide
                .with(context.getApplicationContext())
                .load(songCover)
                .apply(options)
                .into(holder.binding.playingBar.cover);


        if (headerData.showPlayView) {
            holder.binding.notPlaying.layout.setVisibility(View.INVISIBLE);
            holder.binding.playingBar.layout.setVisibility(View.VISIBLE);
            // Once content is shown, the loading animation is stopped. The loading view is hidden
            // in both branches.
            if (holder.animationDrawable != null) {
                holder.animationDrawable.stop();
            }
            holder.binding.playingBar.loadingView.setVisibility(View.GONE);
            holder.binding.playingBar.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.binding.notPlaying.layout.setVisibility(View.VISIBLE);
            holder.binding.playingBar.layout.setVisibility(View.INVISIBLE);
            holder.binding.playingBar.loadingView.setVisibility(View.GONE);
        }

        if (headerData.playing) {
            holder.binding.playingBar.playButton.setImageResource(R.drawable.home_btn_playing);
        } else {
            holder.binding.playingBar.playButton.setImageResource(R.drawable.home_btn_pausing);
        }

        // Listeners are reattached on every bind because the holder itself handles all header
        // clicks.
        holder.binding.shelfButton.setOnClickListener(holder);
        holder.binding.searchButton.setOnClickListener(holder);
        holder.binding.historyButton.setOnClickListener(holder);
        holder.binding.playingBar.playButton.setOnClickListener(holder);
        holder.binding.playingBar.layout.setOnClickListener(holder);

        holder.binding.playingBar.progressBar.setProgress(headerData.progress);
        holder.binding.playingBar.bookName.setText(headerData.playTitle);
        holder.binding.playingBar.chapterName.setText(headerData.playDescription);

        // Uses the statistic cached on the holder by an earlier bind, so the count stays on screen
        // even while statistic is null.
        if (holder.readStatisticWrapper != null) {
            Context c = holder.itemView.getContext();
            String days = c.getResources().getString(R.string.my_book_shelf, holder.readStatisticWrapper.getReceivedCount());
            holder.binding.countText.setText(days);
        }
        // A non-null statistic replaces the holder's cached copy. A null one leaves the previous
        // figures on screen.
        ReadStatisticWrapper readStatisticWrapper = statistic;
        Logger.log(Log.VERBOSE, "HeaderViewHolder", "%s", readStatisticWrapper);
        if (readStatisticWrapper != null) {
            holder.readStatisticWrapper = readStatisticWrapper;
            if (readStatisticWrapper.isShowStatisticData) {
                holder.binding.readingTime.layout.setVisibility(View.VISIBLE);
                holder.binding.bookCount.layout.setVisibility(View.VISIBLE);
                formatStatisticData(holder);
            } else {
                holder.binding.readingTime.layout.setVisibility(View.GONE);
                holder.binding.bookCount.layout.setVisibility(View.GONE);
            }

            if (holder.readStatisticWrapper != null) {
                Context c = holder.binding.layout.getContext();
                String days = c.getResources().getString(R.string.my_book_shelf, holder.readStatisticWrapper.getReceivedCount());
                holder.binding.countText.setText(days);
            }
        }
    }

    /**
     * Below 10000 the count is shown with its fraction dropped, e.g. 123.7 → "123". From 10000 up
     * the float's own text is used, e.g. 12345 → "12345.0".
     */
    private void formatStatisticData(HeaderViewHolder viewHolder) {
        if (viewHolder.readStatisticWrapper == null) {
            return;
        }
        viewHolder.binding.readingTime.text.setText(String.valueOf(viewHolder.readStatisticWrapper.readingTimeData));

        String bookCountData;
        float realBookCount = viewHolder.readStatisticWrapper.bookCount;
        if (realBookCount < 10000f) {
            bookCountData = String.valueOf((int) realBookCount);
        } else {
            bookCountData = String.valueOf(realBookCount);
        }
        viewHolder.binding.bookCount.text.setText(bookCountData);
    }

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }


    public interface Listener {
    }

    /**
     * Assigned by the caller and read again on every bind.
     */
    public ReadStatisticWrapper statistic;
}
