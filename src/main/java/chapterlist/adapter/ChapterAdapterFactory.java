/*
 * Holds the layout inflater and chapter click handler that the content adapter uses to build each
 * chapter row.
 */
package chapterlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;

public class ChapterAdapterFactory {

    public final LayoutInflater inflater;

    public final ChapterItemViewHolder.ChapterClickHandler clickHandler;

    public ChapterAdapterFactory(Context context, ChapterItemViewHolder.ChapterClickHandler chapterClickHandler) {
        this.inflater = LayoutInflater.from(context);
        this.clickHandler = chapterClickHandler;
    }
}
