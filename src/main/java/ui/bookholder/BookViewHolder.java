/*
 * Shared row holder for two books side by side, used by the list and grid variants through
 * getViewType. bind stores the pair and loads each cover with its marks. A tap resolves the cover
 * to a book and opens the restore request screen for a withdrawn book. Otherwise the tap passes
 * the held binder to BookInfoPlayHandler, which may show the mobile data screen or call back
 * openPlayer. openPlayer checks the network, builds the player bundle and hands both to
 * BookInfoOpenPlayerHandler. A long press on a list row opens the cancel collection confirmation.
 */
package ui.bookholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.readinghabits.R;

import app.paging.BookPairAdapter;
import app.paging.RecentPushedUtils;
import app.paging.PlayBinderHolder;
import app.ui.collection.binding.RecentReadItemBinding;
import app.bookinfo.BookInfo;
import app.bookinfo.BookInfoPair;
import app.meldevik.AppUtils;
import app.util.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BookViewHolder extends BookPairAdapter.BookPairViewHolder implements View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Click handlers read the pair that bind last stored, so bind must run before any click
     * reaches this holder.
     */
    public BookInfoPair currentItem;
    public final Context context;
    public final RecentReadItemBinding binding;
    public PlayBinderHolder binderHolder;

    public BookViewHolder(RecentReadItemBinding binding, PlayBinderHolder binderHolder, Context context) {
        super(binding.rootView);
        this.binding = binding;
        this.binderHolder = binderHolder;
        this.context = context;
        // Both covers share this holder as click and long-click listener, and the view id tells
        // them apart in onClick and onLongClick.
        binding.pictureLeft.setOnClickListener(this);
        binding.pictureRight.setOnClickListener(this);
        binding.pictureLeft.setOnLongClickListener(this);
        binding.pictureRight.setOnLongClickListener(this);
    }

    @Override
    public void bind(BookInfoPair item) {
        currentItem = item;
        loadCover(currentItem.first, binding.pictureLeft);
        if (currentItem.second != null) {
            loadCover(currentItem.second, binding.pictureRight);
        } else {
            // INVISIBLE keeps the slot's layout space. Holders are reused, so a later bind with a
            // second book makes the view visible again through loadCover.
            binding.pictureRight.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadCover(BookInfo book, ImageView pictureView) {
        // Any nonzero withdrew counts as withdrawn for the marks, while the click handlers test
        // for exactly 1. Example: a withdrawn book pushed two days ago gets only the withdrawn
        // mark, since both the recent and collected marks require it not to be withdrawn.
        boolean withdrawn = book.withdrew != 0;
        boolean recentPushed = RecentPushedUtils.isWithinDays(book.lastPushTime, 7);
        // Only the grid view type marks collected books
        boolean collected = false;
        if (this.getViewType() == 2) {
            collected = book.collected;
        }
        // Visibility is reset before loading because bind may have hidden this view for an earlier
        // pair.
        pictureView.setVisibility(View.VISIBLE);
        RecentPushedUtils.getRequestManager(pictureView)
                .loadString(book.picture)
                .applyCoverMarks(pictureView.getContext(), recentPushed && !withdrawn, collected && !withdrawn, withdrawn)
                .placeholder(R.drawable.ic_book_shelf_placeholder)
                .into(pictureView);
    }

    @Override
    public void onClick(final View v) {
        // Any view other than picture_left maps to the right book. That book is null when the pair
        // holds one book, and onItemClick then only logs.
        final BookInfo clickedItem = (v.getId() == R.id.picture_left)
            ? currentItem.first
            : currentItem.second;
        onItemClick(clickedItem);
    }

    @Override
    public boolean onLongClick(final View v) {
        final BookInfo clickedItem = (v.getId() == R.id.picture_left)
            ? currentItem.first
            : currentItem.second;
        return onItemLongClick(clickedItem);
    }

    /**
     * Returns whether the long press was consumed. It returns false for a missing book, a
     * withdrawn book or any grid row, and true after asking for the confirmation screen.
     */
    public final boolean onItemLongClick(BookInfo item) {
        if (item == null) {
            Logger.log(2, "BookInfoViewHolder", "item not exist, skip click event");
            return false;
        }

        boolean withdrawnOrGrid = item.withdrew == 1 || this.getViewType() == 2;
        if (withdrawnOrGrid) {
            return false;
        }
        Bundle cancelCollectionBundle = new Bundle();
        cancelCollectionBundle.putString("params_player_book_name", item.bookName);
        cancelCollectionBundle.putString("params_player_book_id", item.bookId);
        cancelCollectionBundle.putString("params_player_book_sp_id", item.spId);
        cancelCollectionBundle.putString("params_collection_last_push_time", item.lastPushTime);
        cancelCollectionBundle.putString("params_player_book_sp_book_id", item.spBookId);
        // The confirmation is started for a result with request code 11 on context, so context
        // must be an Activity or the cast throws.
        ARouter.getInstance()
            .build("/modulebook/cancelcollectionconfirmcctivity")
            .withBundle("bundle_cancel_collection_confirm", cancelCollectionBundle)
            .navigation((Activity) context, 11);
        return true;
    }

    /**
     * Withdrawn books open the restore request screen instead of playing. Playback goes through
     * the held binder; if none is held, the tap does nothing.
     */
    public final void onItemClick(BookInfo item) {
        if (item == null) {
            Logger.log(2, "BookInfoViewHolder", "item right not exist, skip click event");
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
        binderHolder.findBinder().ifPresent(new BookInfoPlayHandler(this, item));
    }

    /**
     * Reached from BookInfoPlayHandler. Without a network it only shows a toast, so neither
     * navigation nor playback happens.
     */
    public final void openPlayer(BookInfo item) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(context.getResources().getString(R.string.network_disconnect));
            return;
        }
        // The bundle is built here and passed to BookInfoOpenPlayerHandler, which gives it
        // unchanged to the player route.
        Bundle openPlayerBundle = new Bundle();
        openPlayerBundle.putString("params_player_book_name", item.bookName);
        openPlayerBundle.putString("params_player_book_cover_uri", item.picture);
        openPlayerBundle.putString("params_player_book_id", item.bookId);
        openPlayerBundle.putString("params_player_book_sp_id", item.spId);
        openPlayerBundle.putString("params_player_book_sp_book_id", item.spBookId);
        openPlayerBundle.putInt("params_player_book_chapter_count", item.chapterCount);
        // The binder is looked up again here, and if none is held by now, nothing opens.
        binderHolder.findBinder().ifPresent(new BookInfoOpenPlayerHandler(this, item, openPlayerBundle));
    }

    /**
     * Returns 1 for the list variant and 2 for the grid. loadCover and onItemLongClick branch on
     * 2.
     */
    public abstract int getViewType();

}
