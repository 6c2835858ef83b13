/*
 * Header row of the collection list. Besides two covers, it shows the total book count and the
 * withdrawn count as formatted text with the number enlarged, bold and recoloured. bind reads the
 * total from the pair's index and the withdrawn count from its offset. Taps follow the same route
 * as the book rows, through CollectionPlayHandler and openCollectionPlayer into
 * CollectionOpenPlayerHandler, which builds the player bundle itself. Long presses open the cancel
 * collection confirmation only when context is a CollectionBookActivity.
 */
package ui.bookholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

import app.paging.BookPairAdapter;
import app.paging.RecentPushedUtils;
import app.paging.PlayBinderHolder;
import app.ui.collection.binding.CollectionHeaderBinding;
import app.bookinfo.BookInfo;
import app.bookinfo.BookInfoPair;
import app.collection.TextSizeSpan;
import app.meldevik.AppUtils;
import app.util.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectionHeaderViewHolder extends BookPairAdapter.BookPairViewHolder implements View.OnClickListener,
    View.OnLongClickListener {
    public BookInfoPair currentItem;

    public Resources resources;
    public final Context context;
    public final CollectionHeaderBinding binding;
    public final PlayBinderHolder binderHolder;

    /**
     * One StyleSpan instance is reused for both counts and across every bind.
     */
    public final StyleSpan boldSpan;
    public TextView countView;
    public TextView withdrawnView;
    /**
     * These pixel sizes and colours are read once. The number is drawn at countTextSize in
     * countColor, and the surrounding text at normalTextSize in normalColor.
     */
    public float countTextSize;
    public float normalTextSize;
    public int countColor;
    public int normalColor;

    public CollectionHeaderViewHolder(CollectionHeaderBinding binding, PlayBinderHolder binderHolder, Context context) {
        super(binding.rootView);
        this.binding = binding;
        resources = binding.rootView.getResources();
        this.binderHolder = binderHolder;
        this.context = context;
        // countView takes collectionBookCount and withdrawnView takes withdrewBookCount. bind writes the total to
        // the first and the withdrawn count to the second.
        countView = binding.collectionBookCount;
        withdrawnView = binding.withdrewBookCount;
        boldSpan = new StyleSpan(Typeface.BOLD);
        countTextSize = resources.getDimensionPixelSize(R.dimen.book_collection_count_size);
        normalTextSize = resources.getDimensionPixelSize(R.dimen.book_collection_normal_size);
        countColor = binding.rootView.getContext().getColor(R.color.white);
        normalColor = binding.rootView.getContext().getColor(R.color.normal);
        binding.pictureLeft.setOnClickListener(this);
        binding.pictureRight.setOnClickListener(this);
        binding.pictureLeft.setOnLongClickListener(this);
        binding.pictureRight.setOnLongClickListener(this);
    }

    @Override
    public void bind(BookInfoPair item) {
        currentItem = item;
        // Here the pair's index and offset carry the header counts rather than positions.
        int count = item.index;
        int countWithDrawn = item.offset;
        // When count is zero or less, countView is not written and keeps the text it had before.
        if (count > 0) {
            String totalStr = resources.getString(R.string.total, count);
            // The span indices assume the formatted text has exactly one character before the
            // number. Example: count 25 gives totalStrLength 2, so [0,1) is normal, [1,3) is
            // large, coloured and bold, and [3,end) is normal again.
            int totalStrLength = String.valueOf(count)
                .length();
            SpannableString totalNum = new SpannableString(totalStr);
            totalNum.setSpan(new TextSizeSpan(normalTextSize, normalColor), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalNum.setSpan(new TextSizeSpan(countTextSize, countColor), 1, 1 + totalStrLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalNum.setSpan(new TextSizeSpan(normalTextSize, normalColor), 1 + totalStrLength, totalStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalNum.setSpan(boldSpan, 1, 1 + totalStrLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            countView.setText(totalNum, TextView.BufferType.SPANNABLE);
        }
        // The withdrawn count uses the same layout, built from R.string.withdrew. For 3 withdrawn
        // books the single digit gets the large, bold span at [1,2).
        if (countWithDrawn > 0) {
            String withDrawnStr = resources.getString(R.string.withdrew, countWithDrawn);
            int withDrawnStrLength = String.valueOf(countWithDrawn)
                .length();
            SpannableString withDrawnNum = new SpannableString(withDrawnStr);
            withDrawnNum.setSpan(new TextSizeSpan(normalTextSize, normalColor), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            withDrawnNum.setSpan(new TextSizeSpan(countTextSize, countColor), 1, 1 + withDrawnStrLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            withDrawnNum.setSpan(new TextSizeSpan(normalTextSize, normalColor), 1 + withDrawnStrLength,
                withDrawnStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            withDrawnNum.setSpan(boldSpan, 1, 1 + withDrawnStrLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            withdrawnView.setText(withDrawnNum, TextView.BufferType.SPANNABLE);
        } else {
            // No withdrawn book left: the count an earlier bind showed is cleared.
            withdrawnView.setText(null);
        }
        // The covers are loaded after both texts, with the right slot hidden when the pair has no
        // second book.
        loadCover(currentItem.first, binding.pictureLeft);
        if (currentItem.second != null) {
            loadCover(currentItem.second, binding.pictureRight);
        } else {
            binding.pictureRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * There is no view type check here. Recent marks still require the book not to be withdrawn,
     * and any nonzero withdrew counts as withdrawn.
     */
    public final void loadCover(BookInfo book, ImageView pictureView) {
        boolean withdrawn = book.withdrew != 0;
        boolean recentPushed = RecentPushedUtils.isWithinDays(book.lastPushTime, 7);
        // Collected marks are never shown in the collection header
        boolean collected = false;
        // Visibility is reset before loading because an earlier bind may have hidden this view.
        pictureView.setVisibility(View.VISIBLE);
        RecentPushedUtils.getRequestManager(pictureView)
                .loadString(book.picture)
                .applyCoverMarks(pictureView.getContext(), recentPushed && !withdrawn, collected && !withdrawn, withdrawn)
                .placeholder(R.drawable.ic_book_shelf_placeholder)
                .into(pictureView);
    }

    @Override
    public void onClick(final View v) {
        // A tap on either cover goes to onItemClick, which handles a null second.
        final BookInfo clickedItem = (v.getId() == R.id.picture_left)
            ? currentItem.first
            : currentItem.second;
        onItemClick(clickedItem);
    }

    @Override
    public boolean onLongClick(final View v) {
        // Like onClick, any view other than picture_left selects the right book, which may be
        // null.
        final BookInfo clickedItem = (v.getId() == R.id.picture_left)
            ? currentItem.first
            : currentItem.second;
        return onItemLongClick(clickedItem);
    }

    /**
     * Consumes the long press for any book that is not withdrawn, even when context is not a
     * CollectionBookActivity and nothing opens. A missing or withdrawn book leaves the press
     * unconsumed.
     */
    public final boolean onItemLongClick(BookInfo item) {
        if (item == null) {
            Logger.log(2, "CollectionHeaderViewHolder", "item right not exist, skip click event");
            return false;
        }
        if (item.withdrew == 1) {
            return false;
        }
        // The confirmation is started for a result with request code 11 on the collection
        // activity, so this route is taken only from that screen.
        if (context instanceof CollectionBookActivity) {
            Bundle cancelCollectionBundle = new Bundle();
            cancelCollectionBundle.putString("params_player_book_name", item.bookName);
            cancelCollectionBundle.putString("params_player_book_id", item.bookId);
            cancelCollectionBundle.putString("params_player_book_sp_id", item.spId);
            cancelCollectionBundle.putString("params_collection_last_push_time", item.lastPushTime);
            cancelCollectionBundle.putString("params_player_book_sp_book_id", item.spBookId);
            ARouter.getInstance()
                .build("/modulebook/cancelcollectionconfirmcctivity")
                .withBundle("bundle_cancel_collection_confirm", cancelCollectionBundle)
                .navigation((CollectionBookActivity) context, 11);
        }
        return true;
    }

    public final void onItemClick(BookInfo item) {
        if (item == null) {
            Logger.log(2, "CollectionHeaderViewHolder", "item not exist, skip click event");
            return;
        }
        // A withdrawn book only opens the restore request screen with its name and id, and
        // playback is not attempted.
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
        // Plays through CollectionPlayHandler if a binder is held; otherwise the tap does
        // nothing.
        binderHolder.findBinder().ifPresent(new CollectionPlayHandler(this, item));
    }

    /**
     * Called from CollectionPlayHandler after the mobile data decision. Offline, it only shows a
     * toast.
     */
    public final void openCollectionPlayer(BookInfo item) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showToast(context.getResources().getString(R.string.network_disconnect));
            return;
        }
        // No bundle is built here. CollectionOpenPlayerHandler builds one from the book once a
        // binder is found.
        binderHolder.findBinder().ifPresent(new CollectionOpenPlayerHandler(this, item));
    }

}
