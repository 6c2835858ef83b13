/*
 * Paged adapter that shows chapters as rows. Each row is built by inflating the chapter item
 * layout, finding its three child views by hand and wrapping them in a ChapterItemViewHolder wired
 * to the shared click handler. Binding passes the item at a position to that holder. The diff
 * callback treats rows with the same chapterId as one item and redraws a row when equals reports a
 * change.
 */
package chapterlist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.libwidget.FocusTextView;

import app.player.binding.BookItemBinding;

import chapter.info.ChapterInfo;

import java.util.List;
import java.util.Objects;

public class ChapterContentAdapter extends PagedListAdapter<ChapterInfo, RecyclerView.ViewHolder> {

    public final ChapterAdapterFactory factory;

    public ChapterContentAdapter(ChapterAdapterFactory chapterAdapterFactory) {
        super(new DiffUtil.ItemCallback<ChapterInfo>() {
            @Override
            public boolean areContentsTheSame(ChapterInfo oldItem, ChapterInfo newItem) {
                // ChapterInfo.equals decides whether a row whose identity matches must be redrawn.
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(ChapterInfo oldItem, ChapterInfo newItem) {
                // TextUtils.equals treats two null ids as equal, so two chapters without ids count
                // as the same item.
                return TextUtils.equals(oldItem.chapterId, newItem.chapterId);
            }
        });
        this.factory = chapterAdapterFactory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ChapterItemViewHolder) viewHolder).bind(getItem(position));
    }

    /**
     * Payloads are ignored, so a partial update still rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> list) {
        ((ChapterItemViewHolder) viewHolder).bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ChapterAdapterFactory chapterAdapterFactory = this.factory;
        View view = chapterAdapterFactory.inflater.inflate(R.layout.item_chapter_content, viewGroup, false);
        // Tracks the view being looked up so a missing one can be reported
        int missingId = R.id.chapter_index;
        TextView indexView = view.findViewById(R.id.chapter_index);
        if (indexView != null) {
            missingId = R.id.chapter_name;
            FocusTextView nameView = view.findViewById(R.id.chapter_name);
            if (nameView != null) {
                missingId = R.id.chapter_status;
                ImageView statusView = view.findViewById(R.id.chapter_status);
                if (statusView != null) {
                    // The cast requires the layout's root view to be a ConstraintLayout.
                    BookItemBinding binding = new BookItemBinding((ConstraintLayout) view, indexView, nameView, statusView);
                    return new ChapterItemViewHolder(binding, chapterAdapterFactory.clickHandler);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
