package chapterlist;

import app.play.binder.PlayBinder;

import java.util.Optional;

public class PlayBinderHolder {

    public static PlayBinderHolder instance;

    public PlayBinder binder;

    /**
     * The holder is created lazily on first call. binder stays null until assigned, so getBinder()
     * is empty before then.
     */
    public static PlayBinderHolder getInstance() {
        if (instance == null) {
            instance = new PlayBinderHolder();
        }
        return instance;
    }

    public Optional<PlayBinder> getBinder() {
        if (this.binder == null) {
            return Optional.empty();
        }
        return Optional.of(this.binder);
    }
}
