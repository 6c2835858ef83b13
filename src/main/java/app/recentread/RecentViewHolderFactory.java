/*
 * Creates the recent-read list's view holders: view type 0 gets the header holder, bound to an
 * inflated item_recent_read_header, and any other type gets a BookGridViewHolder from
 * RecentReadItemBinding. Both holders receive the shared binderHolder and the parent's context.
 */
package app.recentread;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huawei.readinghabits.R;

import app.util.Logger;
import app.paging.BookPairAdapter;
import app.paging.PlayBinderHolder;
import app.ui.collection.binding.PictureItemBinding;
import app.ui.collection.binding.RecentReadItemBinding;
import ui.bookholder.BookGridViewHolder;
import ui.bookholder.RecentReadHeaderViewHolder;

/**
 * 最近阅读列表
 */
public class RecentViewHolderFactory implements BookPairAdapter.ViewHolderFactory {
    public final PlayBinderHolder binderHolder;

    public RecentViewHolderFactory(PlayBinderHolder binderHolder) {
        this.binderHolder = binderHolder;
    }

    @Override
    public BookPairAdapter.BookPairViewHolder create(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Logger.log(Log.VERBOSE, "RecentFactory", "view Type is %d", viewType);
        if (viewType == 0) {
            // attachToRoot is false because the RecyclerView attaches the holder's view itself.
            return new RecentReadHeaderViewHolder(
                    PictureItemBinding.bind(inflater.inflate(
                            R.layout.item_recent_read_header, parent, false)),
                    binderHolder,
                    parent.getContext()
            );
        }
        // All non-zero view types share this grid holder and the same binder holder.
        return new BookGridViewHolder(RecentReadItemBinding.inflate(inflater, parent, false),
                binderHolder, parent.getContext());
    }
}
