package app.state;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AppState {
    /**
     * Each AppState creates its own compositeDisposable when constructed; nothing here shares it between
     * instances.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
}
