package app.paging;

/**
 * Signals to the {@link PagingRequestHelper} that there are no more items to load.
 */
public class NoMoreItemsException extends IllegalStateException {
}
