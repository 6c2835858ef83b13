package app.state;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AppState {
    /**
     * Each AppState creates its own cache when constructed; nothing here shares it between
     * instances.
     */
    public CompositeDisposable cache = new CompositeDisposable();
}
