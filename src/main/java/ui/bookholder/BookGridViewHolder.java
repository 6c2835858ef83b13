/*
 * Grid variant of the book pair row: view type 2 makes BookViewHolder show collected marks and
 * leave long presses unhandled.
 */
package ui.bookholder;

import android.content.Context;

import app.paging.PlayBinderHolder;
import app.ui.collection.binding.RecentReadItemBinding;

public class BookGridViewHolder extends BookViewHolder {
    public BookGridViewHolder(RecentReadItemBinding binding, PlayBinderHolder binderHolder, Context context) {
        super(binding, binderHolder, context);
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
