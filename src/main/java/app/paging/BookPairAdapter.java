package app.paging;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.n.c.s;
import c.n.c.w;

import app.bookinfo.BookInfoPair;
import app.recentread.RecentViewHolderFactory;

import java.util.Objects;

/**
 * 书本配对适配器,2本一组显示
 *
 */
public class BookPairAdapter extends w
{
    /**
     * a compares whole pairs with equals. b compares only book ids, and a one-book pair never
     * matches a two-book pair.
     */
    public static final s.e_2<BookInfoPair> BOOK_PAIR_DIFF = new s.e_2<BookInfoPair>()
    {
        @Override
        public boolean a(BookInfoPair old, BookInfoPair news)
        {
            return old.equals(news);
        }

        @Override
        public boolean b(BookInfoPair oldItem, BookInfoPair newItem)
        {
            // If both pairs hold one book, they match when the first ids match. If only one holds
            // a second book, they differ. Otherwise both ids must match.
            boolean contentIgnore = TextUtils.equals(oldItem.first.bookId, newItem.first.bookId);
            if ((oldItem.second == null) && (newItem.second == null))
            {
                return contentIgnore;
            }
            if ((oldItem.second == null) || (newItem.second == null))
            {
                return false;
            }

            return (contentIgnore) && (TextUtils.equals(oldItem.second.bookId, newItem.second.bookId));
        }
    };
    public final BookPairAdapter.ViewHolderFactory viewHolderFactory;

    public BookPairAdapter(BookPairAdapter.ViewHolderFactory viewHolderFactory)
    {
        super(BOOK_PAIR_DIFF);
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public int f(int i)
    {
        // Throws if the factory is null. The cast also requires a RecentViewHolderFactory.
        Objects.requireNonNull((RecentViewHolderFactory) this.viewHolderFactory);
        // Position 0 gets view type 0 and every other position gets type 1, so the first row can
        // use its own holder.
        return i == 0 ? 0 : 1;
    }

    /**
     * Holders from the factory must be BookPairViewHolder, or this cast fails.
     */
    @Override
    public void j(RecyclerView.z holder, int position)
    {
        ((BookPairAdapter.BookPairViewHolder) holder).bind(this.i.g.get(position));
    }

    @Override
    public RecyclerView.z l(ViewGroup parent, int type)
    {
        return this.viewHolderFactory.create(parent, type);
    }

    public abstract static class BookPairViewHolder extends RecyclerView.z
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
