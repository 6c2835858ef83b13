/*
 * Header row of recently read books, showing two covers with recent, collected and withdrawn
 * marks. A tap resolves to a book and opens the restore request screen when that book is
 * withdrawn. Otherwise the tap passes the held binder to RecentReadPlayHandler, which may call
 * openPlayer. openPlayer checks the network and hands the binder to RecentReadOpenPlayerHandler.
 */
package ui.bookholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.readinghabits.R;

import app.paging.BookPairAdapter;
import app.paging.RecentPushedUtils;
import app.paging.PlayBinderHolder;
import app.ui.collection.binding.PictureItemBinding;
import app.bookinfo.BookInfo;
import app.bookinfo.BookInfoPair;
import app.meldevik.AppUtils;
import app.util.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecentReadHeaderViewHolder extends BookPairAdapter.BookPairViewHolder implements View.OnClickListener {
    public BookInfoPair currentItem;
    public final Context context;
    public final PictureItemBinding binding;
    public final PlayBinderHolder binderHolder;

    public RecentReadHeaderViewHolder(PictureItemBinding binding, PlayBinderHolder binderHolder, Context context) {
        super(binding.rootView);
        this.binding = binding;
        this.binderHolder = binderHolder;
        this.context = context;
        // Only click listeners are set, so this holder gives a long press on these covers no
        // handler.
        binding.pictureLeft.setOnClickListener(this);
        binding.pictureRight.setOnClickListener(this);
    }

    @Override
    public void bind(BookInfoPair item) {
        currentItem = item;
        loadCover(currentItem.first, binding.pictureLeft);
        if (currentItem.second != null) {
            loadCover(currentItem.second, binding.pictureRight);
        } else {
            // INVISIBLE keeps the slot's space, and loadCover makes it visible again when a reused
            // holder gets a full pair.
            binding.pictureRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collected marks show for any collected book that is not withdrawn. Example: a collected book
     * pushed within seven days gets both the recent and collected marks. Set withdrew to 1 and
     * only the withdrawn mark remains.
     */
    public final void loadCover(BookInfo book, ImageView pictureView) {
        boolean withdrawn = book.withdrew != 0;
        boolean recentPushed = RecentPushedUtils.isWithinDays(book.lastPushTime, 7);
        boolean collected = book.collected;
        pictureView.setVisibility(View.VISIBLE);
        RecentPushedUtils.getRequestManager(pictureView)
                .loadString(book.picture)
                .applyCoverMarks(pictureView.getContext(), recentPushed && !withdrawn, collected && !withdrawn, withdrawn)
                .placeholder(R.drawable.ic_book_shelf_placeholder)
                .into(pictureView);
    }

    @Override
    public void onClick(final View v) {
        // picture_left picks first, and any other view picks second, which is null for a single
        // book row.
        final BookInfo clickedItem = (v.getId() == R.id.picture_left)
            ? currentItem.first
            : currentItem.second;
        onItemClick(clickedItem);
    }

    public final void onItemClick(BookInfo item) {
        if (item == null) {
            Logger.log(2, "RecentReadHeaderViewHolder", "item right not exist, skip click event");
            return;
        }
        if (item.withdrew == 1) {
            Bundle restoreBundle = new Bundle();
            restoreBundle.putString("params_player_book_name", item.bookName);
            restoreBundle.putString("params_player_book_id", item.bookId);
            ARouter.getInstance()
                .build("/modulebook/requestrestorebookactivity")
                .withBundle("bundle_request_restore", restoreBundle)
                .navigation();
            return;
        }
        // Playback needs the held binder; if there is none, the tap is dropped.
        binderHolder.findBinder().ifPresent(new RecentReadPlayHandler(this, item));
    }

    /**
     * Reached from RecentReadPlayHandler. Offline, it only shows a toast. Otherwise the binder is
     * looked up again before the open handler runs, and if none is held, nothing opens.
     */
    public final void openPlayer(BookInfo item) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(context.getResources().getString(R.string.network_disconnect));
            return;
        }
        binderHolder.findBinder().ifPresent(new RecentReadOpenPlayerHandler(this, item));
    }

}
