/*
 * Marks the start of a new played span when content changes. The record captured at construction
 * must be present; it receives the service's current play position as its start position. The
 * service is then told the play id of the content passed to accept, which can differ from the
 * captured record.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import content.PlayContent;
import app.util.Logger;

import java.util.Optional;
import java.util.function.Consumer;

public final class PlayPositionConsumer implements Consumer<PlayContent> {
    public final PlayService service;

    public final Optional<PlayContent> currentContent;

    public PlayPositionConsumer(final PlayService service,
            final Optional<PlayContent> currentContent) {
        this.service = service;
        this.currentContent = currentContent;
    }

    @Override
    public final void accept(final PlayContent content) {
        final PlayContent current = this.currentContent.get();
        Logger.log(Log.VERBOSE, "PlayService", "get current position: %s play",
                current.currentPlayPosition);
        current.startPlayPosition = this.service.getPlayPosition();
        Logger.log(Log.VERBOSE, "PlayService", "get start position: %s play",
                current.startPlayPosition);
        this.service.notifyPlayUriChanged(content.playId);
    }
}
