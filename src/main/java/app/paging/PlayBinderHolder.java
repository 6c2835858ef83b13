package app.paging;

import app.play.binder.PlayBinder;

import java.util.Optional;

public class PlayBinderHolder {
    public PlayBinder binder;

    /**
     * Returns empty while no binder is held; synchronized on the holder.
     */
    public synchronized Optional<PlayBinder>  findBinder(){
        return binder == null ? Optional.empty() : Optional.of(binder);
    }
}
