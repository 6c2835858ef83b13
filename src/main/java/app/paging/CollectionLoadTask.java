package app.paging;

public final class CollectionLoadTask implements PagingRequestHelper.Task{

    public final PagedBoundaryCallback owner;

    /**
     * owner must be a PushedBookBoundaryCallback, else the cast throws ClassCastException. Both
     * stages get the callback so the task can report its completion.
     */
    @Override
    public final void run(PagingRequestHelper.Task.Callback callback) {
        PushedBookBoundaryCallback boundaryCallback = (PushedBookBoundaryCallback) owner;
        f.a.d.b.r.d(boundaryCallback.loadInput).e(new CollectionLoadFunction(boundaryCallback, callback))
                .g(new CollectionLoadCompletion(callback)).k(f.a.d.i.a.c).h();

    }

    public CollectionLoadTask(PagedBoundaryCallback owner) {
        this.owner = owner;
    }
}
