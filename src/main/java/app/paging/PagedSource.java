package app.paging;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Optional;

/**
 * Source of paged items with a live load status and an optional retry action.
 */
public interface PagedSource<T> {
    /**
     * @return The paged items.
     */
    LiveData<List<T>> getItems();

    /**
     * The load status of the source, as a LoadingLayout status code.
     *
     * @return A live load status.
     */
    LiveData<Integer> getLoadStatus();

    /**
     * Retrieves the optional retry action.
     *
     * @return the retry action, or {@link Optional#empty()} if there is none.
     */
    Optional<Runnable> getRetryAction();
}
