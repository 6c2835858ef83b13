package app.play.binder;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import content.PlayContent;

import java.util.function.Consumer;

public final class PlayProgressConsumer implements Consumer<PlayContent> {
    public final PlayService service;

    public PlayProgressConsumer(final PlayService service) {
        this.service = service;
    }

    @Override
    public final void accept(final PlayContent content) {
        // Position and percent are sampled from the service on each call, and the content object is
        // changed in place.
        final float percent = this.service.getProgressPercent();
        content.currentPlayPosition = this.service.getPlayPosition();
        content.progress = (int) percent;
    }
}
