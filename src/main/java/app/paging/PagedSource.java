package app.paging;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Optional;

/**
 * Source of paged items with a live item count and an optional retry action.
 */
public interface PagedSource<T> {
    /**
     * @return The paged items.
     */
    LiveData<List<T>> getItems();

    /**
     * The count of the items in the source.
     *
     * @return A live count of the items.
     */
    LiveData<Integer> getCount();

    /**
     * Retrieves the optional retry action.
     *
     * @return the retry action, or {@link Optional#empty()} if there is none.
     */
    Optional<Runnable> getRetryAction();
}
