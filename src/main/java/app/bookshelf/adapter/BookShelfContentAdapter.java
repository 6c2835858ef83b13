/*
 * Binds paged book entries into shelf cells with a cover, a title and a collected marker, and
 * turns taps and long presses on a cell into play, collect and uncollect callbacks. Entries are
 * matched by bookId and compared by equals. Any change yields a payload, so a changed cell takes
 * the partial bind path, which refreshes only the holder's item, listener and collected marker. A
 * long press opens the collect overlay and suppresses layout of the enclosing RecyclerView until a
 * button or a later tap closes it.
 */
package app.bookshelf.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.readinghabits.R;

import app.paging.RecentPushedUtils;
import app.bookinfo.BookInfo;
import app.glide.transform.GlideRequestBuilder;
import app.glide.transform.GlideRequests;
import app.glide.transform.ImageTransform;
import app.glide.transform.NewIconTransformation;
import app.util.ClickThrottle;
import app.util.Logger;

import java.util.List;

public class BookShelfContentAdapter extends PagedListAdapter<BookInfo, BookShelfContentAdapter.ContentViewHolder> {

    /**
     * Receives play and collect callbacks. Every bind copies it into the holder, so a replacement
     * reaches a cell only after that cell is rebound.
     */
    public ContentListener listener;

    public BookShelfContentAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself; passing the
        // parent still lets the XML layout params apply.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_book_shelf_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position, List<Object> payloads) {
        Logger.log(Log.VERBOSE, "BookShelfContentAdapter", "part binding");
        // An empty payload list means a full rebind. Otherwise the change came with
        // DIFF_CALLBACK's payload, and only the callbacks and the collected marker are refreshed,
        // leaving cover and title as they were.
        if (payloads.size() == 0) {
            bindContentView(holder, position);
            return;
        }
        // 动态更新收藏的状态
        BookInfo item = getItem(position);
        holder.bind(item, listener);
        holder.icCollection.setVisibility(item.collected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        bindContentView(holder, position);
    }

    private void bindContentView(ContentViewHolder holder, int position) {
        Logger.log(Log.VERBOSE, "BookShelfContentAdapter", "binding %d", position);
        BookInfo item = getItem(position);
        // Books pushed within the last 7 days get the new-icon overlay: NewIconTransformation
        // receives 1 for them and 0 for all others.
        boolean pushed = RecentPushedUtils.isWithinDays(item.lastPushTime, 7);
        holder.bind(item, listener);

        holder.bookName.setText(item.bookName);
        // Loads through the application context, so the request follows the application lifecycle
        // rather than the hosting screen's; the cast relies on the generated GlideRequests type.
        GlideRequests requests = (GlideRequests) Glide.with(holder.bookCover.getContext().getApplicationContext());
        GlideRequestBuilder<Drawable> request = requests.load(item.picture);

        Context context = holder.bookCover.getContext();
        // MultiTransformation applies ImageTransform with the book_front_cover drawable first,
        // then NewIconTransformation on its result.
        request = request.apply(RequestOptions
                .bitmapTransform(new MultiTransformation<>(new ImageTransform(R.drawable.book_front_cover, context),
                        new NewIconTransformation(context, pushed ? 1 : 0))));

        // The placeholder stays in the ImageView until the cover finishes loading.
        request.placeholder(R.drawable.ic_book_shelf_placeholder).into(holder.bookCover);
        // INVISIBLE rather than GONE keeps the marker's space, so the cell layout does not shift
        // when the collected state flips.
        holder.icCollection.setVisibility(item.collected ? View.VISIBLE : View.INVISIBLE);

    }


    /**
     * Entries are the same when their bookId strings match; TextUtils.equals also treats two null
     * ids as equal. Contents compare by BookInfo.equals.
     */
    public static final DiffUtil.ItemCallback<BookInfo> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<BookInfo>() {
                @Override
                public boolean areItemsTheSame(@NonNull BookInfo oldItem, @NonNull BookInfo newItem) {
                    return TextUtils.equals(oldItem.bookId, newItem.bookId);
                }

                @Override
                public boolean areContentsTheSame(@NonNull BookInfo oldItem,
                                                  @NonNull BookInfo newItem) {
                    return oldItem.equals(newItem);
                }

                @Nullable
                @Override
                public Object getChangePayload(@NonNull BookInfo oldItem,
                                               @NonNull BookInfo newItem) {
                    // Any non-null payload sends changed items to the partial bind; only its
                    // presence is checked, its value is never read.
                    return Integer.MAX_VALUE;
                }
            };

    /**
     * Holds the cell views plus the bound item and listener. It handles clicks on the whole cell
     * and on the four overlay controls, and long presses on the cell.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        public TextView bookName;
        public ImageView bookCover;
        public View collectionOperation;
        public ImageView icCollection;
        private ImageView longClickCover;
        public ImageView icFavorite;
        public ImageView icCancelFavorite;
        public Button btnFavorite;
        public Button btnCancelFavorite;

        public BookInfo item;
        public ContentListener listener;

        /**
         * Must run before any click is handled, since onClick and onLongClick read item and
         * listener.
         */
        public void bind(BookInfo item, ContentListener listener) {
            this.item = item;
            this.listener = listener;
        }

        public ContentViewHolder(View itemView) {
            super(itemView);
            bookName = itemView.findViewById(R.id.book_name);
            bookCover = itemView.findViewById(R.id.book_picture);
            collectionOperation = itemView.findViewById(R.id.collection_operation);
            icCollection = itemView.findViewById(R.id.ic_collection);
            // The overlay controls are looked up inside collectionOperation, so the layout must
            // nest them there.
            longClickCover = collectionOperation.findViewById(R.id.long_click_cover);
            icFavorite = collectionOperation.findViewById(R.id.ic_favorite);
            icCancelFavorite = collectionOperation.findViewById(R.id.ic_cancel_favorite);
            btnFavorite = collectionOperation.findViewById(R.id.btn_favorite);
            btnCancelFavorite = collectionOperation.findViewById(R.id.btn_cancel_favorite);

            icFavorite.setOnClickListener(this);
            btnFavorite.setOnClickListener(this);
            icCancelFavorite.setOnClickListener(this);
            btnCancelFavorite.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            collectionOperation.setVisibility(View.VISIBLE);
            //item长按时  禁用RecyclerView 的滑动
            findRecyclerView(itemView).suppressLayout(true);
            // Shows the uncollect pair for an already collected book and the collect pair
            // otherwise. The other pair is INVISIBLE, so it cannot receive taps.
            if (item.collected) {
                icCancelFavorite.setVisibility(View.VISIBLE);
                btnCancelFavorite.setVisibility(View.VISIBLE);
                btnFavorite.setVisibility(View.INVISIBLE);
                icFavorite.setVisibility(View.INVISIBLE);
            } else {
                btnFavorite.setVisibility(View.VISIBLE);
                icFavorite.setVisibility(View.VISIBLE);
                icCancelFavorite.setVisibility(View.INVISIBLE);
                btnCancelFavorite.setVisibility(View.INVISIBLE);
            }
            // Returning true consumes the long press, so the cell's click listener does not fire
            // as well.
            return true;
        }

        @Override
        public void onClick(View v) {
            // Clicks rejected by the shared ClickThrottle are dropped before any branch runs.
            if (!ClickThrottle.Holder.INSTANCE.allowClick()) {
                return;
            }
            if (v.getId() == R.id.ic_favorite || v.getId() == R.id.btn_favorite) {
                listener.addCollect(item);
                hideOperation();
            } else if (v.getId() == R.id.ic_cancel_favorite || v.getId() == R.id.btn_cancel_favorite) {
                listener.cancelCollect(item);
                hideOperation();
            } else {
                // While the overlay is open and layout is suppressed, a tap on the cell only
                // closes the overlay; otherwise it starts playback.
                if (findRecyclerView(itemView).isLayoutSuppressed() && collectionOperation.getVisibility() == View.VISIBLE) {
                    hideOperation();
                } else {
                    listener.playBook(item);
                }
            }
        }

        /**
         * Walks up the parent chain to the nearest RecyclerView. It throws if none is found, for
         * example when the view is detached and its parent is null.
         */
        public final RecyclerView findRecyclerView(View view) {
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent instanceof RecyclerView) {
                    return (RecyclerView) parent;
                }
                parent = parent.getParent();
            }
            throw new IllegalStateException("ContentViewHolder must be using in RecyclerView");
        }

        /**
         * Undoes onLongClick: hides the overlay and re-enables layout and scrolling of the list.
         */
        public final void hideOperation() {
            collectionOperation.setVisibility(View.INVISIBLE);
            findRecyclerView(itemView).suppressLayout(false);
        }
    }

    public interface ContentListener {
        void playBook(BookInfo bookInfo);

        void addCollect(BookInfo bookInfo);

        void cancelCollect(BookInfo bookInfo);
    }

}
