package app.paging;

import app.play.binder.PlayBinder;

import java.util.Optional;

public class RequestHolder {
    public PlayBinder request;

    /**
     * Returns empty while no request is held; synchronized on the holder.
     */
    public synchronized Optional<PlayBinder>  findRequest(){
        return request == null ? Optional.empty() : Optional.of(request);
    }
}
