/*
 * List variant of the book pair row: view type 1 hides collected marks and lets a long press open
 * the cancel collection confirmation.
 */
package ui.bookholder;

import android.content.Context;

import app.paging.PlayBinderHolder;
import app.ui.collection.binding.RecentReadItemBinding;

public class BookListViewHolder extends BookViewHolder {
    public BookListViewHolder(RecentReadItemBinding binding, PlayBinderHolder binderHolder, Context context) {
        super(binding, binderHolder, context);
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
