/*
 * Shows BookInfoPair items in a RecyclerView, one row per pair. When a new list is submitted,
 * ListAdapter diffs it against the old one with BOOK_PAIR_DIFF. Rows are built by the supplied
 * ViewHolderFactory from a view type that is 0 for the first row and 1 for every other row. Each
 * holder the factory returns must be a BookPairViewHolder, since binding casts to that type and
 * passes it the pair at the row's position.
 */
package app.paging;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bookinfo.BookInfoPair;
import app.recentread.RecentViewHolderFactory;

import java.util.Objects;

/**
 * 书本配对适配器,2本一组显示
 *
 */
public class BookPairAdapter extends ListAdapter<BookInfoPair, RecyclerView.ViewHolder>
{
    /**
     * areContentsTheSame compares whole pairs with equals. areItemsTheSame compares only book
     * ids, and a one-book pair never matches a two-book pair.
     */
    public static final DiffUtil.ItemCallback<BookInfoPair> BOOK_PAIR_DIFF = new DiffUtil.ItemCallback<BookInfoPair>()
    {
        @Override
        public boolean areContentsTheSame(BookInfoPair oldPair, BookInfoPair newPair)
        {
            return oldPair.equals(newPair);
        }

        @Override
        public boolean areItemsTheSame(BookInfoPair oldItem, BookInfoPair newItem)
        {
            // Computed before the null checks; TextUtils.equals also treats two null ids as equal.
            boolean firstIdsMatch = TextUtils.equals(oldItem.first.bookId, newItem.first.bookId);
            if ((oldItem.second == null) && (newItem.second == null))
            {
                return firstIdsMatch;
            }
            // Reached only when exactly one pair lacks a second book, e.g. old (A) against new (A,
            // B) gives false.
            if ((oldItem.second == null) || (newItem.second == null))
            {
                return false;
            }

            return (firstIdsMatch) && (TextUtils.equals(oldItem.second.bookId, newItem.second.bookId));
        }
    };
    public final BookPairAdapter.ViewHolderFactory viewHolderFactory;

    public BookPairAdapter(BookPairAdapter.ViewHolderFactory viewHolderFactory)
    {
        super(BOOK_PAIR_DIFF);
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int getItemViewType(int i)
    {
        Objects.requireNonNull((RecentViewHolderFactory) this.viewHolderFactory);
        // Example: position 0 gives 0 and position 5 gives 1; this value reaches the factory as
        // the type argument of create.
        return i == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((BookPairAdapter.BookPairViewHolder) holder).bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        return this.viewHolderFactory.create(parent, type);
    }

    public abstract static class BookPairViewHolder extends RecyclerView.ViewHolder
    {
        public BookPairViewHolder(View view)
        {
            super(view);
        }

        public abstract void bind(BookInfoPair obj);
    }

    public interface ViewHolderFactory
    {
        BookPairViewHolder create(ViewGroup viewGroup, int i);
    }
}
