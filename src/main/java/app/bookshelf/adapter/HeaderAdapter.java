/*
 * Shows one header cell with the current play item (cover, title, chapter, progress, play or pause
 * icon) and reading statistics. Play data lives in the mutable headerData, which updateHeaderData
 * fills from a PlayContent before rebinding position 0. Statistics come from the public statistic
 * field, read on every bind and copied into the holder. Both bind overloads redraw everything, and
 * the holder is registered as click listener on the header's controls each time.
 */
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
import com.huawei.meldevik.corerepository.entity.ReadStatisticWrapper;

import app.bookinfo.PlayHeaderInfo;
import app.util.Logger;
import content.PlayContent;

import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderViewHolder> {

    public final Listener listener;

    public HeaderAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts empty with showPlayView false, so the header shows the no-play view until
     * updateHeaderData runs. Each holder gets this same instance, so later field changes are
     * visible through holder.bookShelfItem.
     */
    public final PlayHeaderInfo headerData = new PlayHeaderInfo(null, null, null, null, false, null, null, false, null, 0, 0);

    /**
     * Overwrites the play fields and forces showPlayView to true; playing is left untouched.
     * notifyItemChanged(0) then triggers a full rebind of the header.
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
        notifyItemChanged(0);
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
        bindHeader(holder);
    }

    public void bindHeader(HeaderViewHolder holder) {
        holder.bookShelfItem = headerData;
        Context context = holder.itemView.getContext();
        String coverUrl = headerData.urlBookCover;

        // The same drawable serves as placeholder and error image. The cover is loaded even while
        // the no-play view is showing.
        RequestOptions options = RequestOptions.bitmapTransform(holder.coverCorners).error(R.drawable.ic_book_shelf_placeholder)
                .placeholder(R.drawable.ic_book_shelf_placeholder);
        Glide
                .with(context.getApplicationContext())
                .load(coverUrl)
                .apply(options)
                .into(holder.binding.playingHeaderContainer.playingBookCover);


        if (headerData.showPlayView) {
            holder.binding.noPlayHeaderContainer.rootView.setVisibility(View.INVISIBLE);
            holder.binding.playingHeaderContainer.rootView.setVisibility(View.VISIBLE);
            // Stops a running loading animation before hiding its image.
            if (holder.animationDrawable != null) {
                holder.animationDrawable.stop();
            }
            holder.binding.playingHeaderContainer.bookShelfLoadingResImage.setVisibility(View.GONE);
            holder.binding.playingHeaderContainer.progressView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.noPlayHeaderContainer.rootView.setVisibility(View.VISIBLE);
            holder.binding.playingHeaderContainer.rootView.setVisibility(View.INVISIBLE);
            holder.binding.playingHeaderContainer.bookShelfLoadingResImage.setVisibility(View.GONE);
        }

        // The button shows the playing image while playing is true and the pausing image
        // otherwise.
        if (headerData.playing) {
            holder.binding.playingHeaderContainer.btnPlayPause.setImageResource(R.drawable.home_btn_playing);
        } else {
            holder.binding.playingHeaderContainer.btnPlayPause.setImageResource(R.drawable.home_btn_pausing);
        }

        // Listeners are reattached on every bind, and the holder dispatches the clicks.
        holder.binding.btnLike.setOnClickListener(holder);
        holder.binding.imageIosOperation.setOnClickListener(holder);
        holder.binding.recentRead.setOnClickListener(holder);
        holder.binding.playingHeaderContainer.btnPlayPause.setOnClickListener(holder);
        holder.binding.playingHeaderContainer.rootView.setOnClickListener(holder);

        holder.binding.playingHeaderContainer.progressView.setProgress(headerData.progress);
        holder.binding.playingHeaderContainer.titleText.setText(headerData.playTitle);
        holder.binding.playingHeaderContainer.chapterName.setText(headerData.playDescription);

        // Uses the statistic a previous bind stored in the holder, so the title is set even when
        // statistic is null now.
        if (holder.readStatisticWrapper != null) {
            Context c = holder.itemView.getContext();
            String days = c.getResources().getString(R.string.my_book_shelf, holder.readStatisticWrapper.getReceivedCount());
            holder.binding.titleText.setText(days);
        }
        // Reads the adapter's current statistic; null skips this block, keeping whatever the
        // holder already shows.
        ReadStatisticWrapper readStatisticWrapper = statistic;
        Logger.log(Log.VERBOSE, "HeaderViewHolder", "%s", readStatisticWrapper);
        if (readStatisticWrapper != null) {
            holder.readStatisticWrapper = readStatisticWrapper;
            // isShowStatisticData toggles both widgets together, and GONE also removes their
            // space.
            if (readStatisticWrapper.isShowStatisticData) {
                holder.binding.readTimeWidget.rootView.setVisibility(View.VISIBLE);
                holder.binding.bookCountWidget.rootView.setVisibility(View.VISIBLE);
                formatStatisticData(holder);
            } else {
                holder.binding.readTimeWidget.rootView.setVisibility(View.GONE);
                holder.binding.bookCountWidget.rootView.setVisibility(View.GONE);
            }

            if (holder.readStatisticWrapper != null) {
                Context c = holder.binding.rootView.getContext();
                String days = c.getResources().getString(R.string.my_book_shelf, holder.readStatisticWrapper.getReceivedCount());
                holder.binding.titleText.setText(days);
            }
        }
    }

    /**
     * Reading time is shown as is. Book counts under 10000 are cut to an int, e.g. 42.7 shows
     * "42". From 10000 up the float string is kept, e.g. 12345.0 shows "12345.0".
     */
    private void formatStatisticData(HeaderViewHolder viewHolder) {
        if (viewHolder.readStatisticWrapper == null) {
            return;
        }
        viewHolder.binding.readTimeWidget.titleText.setText(String.valueOf(viewHolder.readStatisticWrapper.readingTimeData));

        String bookCountData;
        float realBookCount = viewHolder.readStatisticWrapper.bookCount;
        if (realBookCount < 10000f) {
            bookCountData = String.valueOf((int) realBookCount);
        } else {
            bookCountData = String.valueOf(realBookCount);
        }
        viewHolder.binding.bookCountWidget.titleText.setText(bookCountData);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public interface Listener {
    }

    /**
     * Set by the owner before a bind. While null, the statistic widgets and title keep what an
     * earlier bind set.
     */
    public ReadStatisticWrapper statistic;
}
