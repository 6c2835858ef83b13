package app.paging;

public final class CollectionSyncTask implements PagingRequestHelper.Task {

    public final PagedBoundaryCallback owner;

    @Override
    public final void run(PagingRequestHelper.Task.Callback callback) {
        // owner must be a PushedBookBoundaryCallback, else the cast throws ClassCastException.
        // Both stages get the callback so the sync can report its completion.
        PushedBookBoundaryCallback boundaryCallback = (PushedBookBoundaryCallback) owner;
        f.a.d.b.r.d(boundaryCallback.loadInput).e(new CollectionSyncFunction(boundaryCallback, callback))
                .g(new CollectionSyncCompletion(callback)).k(f.a.d.i.a.c).h();

    }

    public CollectionSyncTask(PagedBoundaryCallback  owner) {
        this.owner = owner;
    }
}
