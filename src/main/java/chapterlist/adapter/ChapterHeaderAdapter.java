/*
 * Adapter with a single header row showing the book's name and its chapter count. bookInfo is set
 * from outside; while it is null, the row keeps the layout's default text.
 */
package chapterlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.R;

import chapter.info.BookInfo;

public class ChapterHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigning this field does not notify the adapter, so the header changes only when the row is
     * rebound.
     */
    public BookInfo bookInfo;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView bookNameView;

        public TextView chapterCountView;

        public HeaderViewHolder(View view) {
            super(view);
            this.bookNameView = view.findViewById(R.id.book_name);
            this.chapterCountView = view.findViewById(R.id.chapter_count);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter_header, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        BookInfo bookInfo = this.bookInfo;
        if (bookInfo != null) {
            headerViewHolder.bookNameView.setText(bookInfo.bookName);
            // The count is passed as the argument of the chapter_count format string; for example,
            // 25 fills its placeholder.
            headerViewHolder.chapterCountView.setText(headerViewHolder.itemView.getContext().getResources().getString(R.string.chapter_count, Integer.valueOf(this.bookInfo.chapterCount)));
        }
    }
}
