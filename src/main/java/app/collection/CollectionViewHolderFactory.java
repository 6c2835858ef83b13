/*
 * Builds view holders for the collection list. View type 0 inflates item_collection_header, binds
 * its ten views into CollectionHeaderBinding and returns a CollectionHeaderViewHolder. Every other
 * type inflates RecentReadItemBinding for a BookListViewHolder. Both holders receive the
 * binderHolder kept by RecentViewHolderFactory and the parent's context. A missing header view
 * ends creation with a NullPointerException naming its resource.
 */
package app.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.readinghabits.R;

import app.paging.BookPairAdapter;
import app.paging.PlayBinderHolder;
import app.recentread.RecentViewHolderFactory;
import app.ui.collection.binding.CollectionHeaderBinding;
import app.ui.collection.binding.RecentReadItemBinding;
import ui.bookholder.BookListViewHolder;
import ui.bookholder.CollectionHeaderViewHolder;

public class CollectionViewHolderFactory extends RecentViewHolderFactory {

    public CollectionViewHolderFactory(PlayBinderHolder binderHolder) {
        super(binderHolder);
    }

    @Override
    public BookPairAdapter.BookPairViewHolder create(ViewGroup viewGroup, int viewType) {
        // Both branches inflate with attachToRoot false, leaving the RecyclerView to attach the
        // item view itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 0 is the collection header.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_collection_header, viewGroup, false);
            // Each found view moves missingId to the next id to look up, so on any failure it
            // holds the id that was not found, and control falls through to the throw below.
            int missingId = R.id.background;
            ImageView background = (ImageView) view.findViewById(R.id.background);
            if (background != null) {
                missingId = R.id.collection_book_count;
                TextView collectionBookCount = (TextView) view.findViewById(R.id.collection_book_count);
                if (collectionBookCount != null) {
                    missingId = R.id.collection_slogan;
                    TextView collectionSlogan = (TextView) view.findViewById(R.id.collection_slogan);
                    if (collectionSlogan != null) {
                        missingId = R.id.collection_title;
                        TextView collectionTitle = (TextView) view.findViewById(R.id.collection_title);
                        if (collectionTitle != null) {
                            missingId = R.id.linearLayout;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
                            if (linearLayout != null) {
                                missingId = R.id.linearLayout2;
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
                                if (linearLayout2 != null) {
                                    missingId = R.id.picture_left;
                                    ImageView pictureLeft = (ImageView) view.findViewById(R.id.picture_left);
                                    if (pictureLeft != null) {
                                        missingId = R.id.picture_right;
                                        ImageView pictureRight = (ImageView) view.findViewById(R.id.picture_right);
                                        if (pictureRight != null) {
                                            missingId = R.id.withdrew_book_count;
                                            TextView withdrewBookCount = (TextView) view.findViewById(R.id.withdrew_book_count);
                                            if (withdrewBookCount != null) {
                                                // The cast expects the inflated root to be a
                                                // ConstraintLayout.
                                                CollectionHeaderBinding binding = new CollectionHeaderBinding((ConstraintLayout) view, background,
                                                        collectionBookCount, collectionSlogan, collectionTitle, linearLayout,
                                                        linearLayout2, pictureLeft, pictureRight, withdrewBookCount);
                                                // Reached only when all ten lookups succeed.
                                                return new CollectionHeaderViewHolder(binding, binderHolder, viewGroup.getContext());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The name comes from the header view's resources, keyed by the id of the first view
            // that was not found.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Any view type other than 0 falls through to this generated binding.
        RecentReadItemBinding itemBinding = RecentReadItemBinding.inflate(inflater, viewGroup, false);
        return new BookListViewHolder(itemBinding, binderHolder, viewGroup.getContext());
    }
}
