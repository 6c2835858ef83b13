package app.play.binder;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import content.PlayContent;

import java.util.function.Consumer;

public final class ServiceStartConsumer implements Consumer<PlayContent> {
    public final PlayService.PlayerEventListener owner;
    public final int startIndex;

    public ServiceStartConsumer(final PlayService.PlayerEventListener owner, final int startIndex) {
        this.owner = owner;
        this.startIndex = startIndex;
    }

    @Override
    public final void accept(final PlayContent content) {
        // Shows the notification for the accepted content, using the start index fixed at
        // construction.
        owner.service.showNotification(content, startIndex);
    }
}
