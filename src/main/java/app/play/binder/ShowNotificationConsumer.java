package app.play.binder;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import content.PlayContent;

import java.util.function.Consumer;

public final class ShowNotificationConsumer implements Consumer<PlayContent> {
    public final PlayService.PlayerEventListener owner;
    public final int playState;

    public ShowNotificationConsumer(final PlayService.PlayerEventListener owner, final int playState) {
        this.owner = owner;
        this.playState = playState;
    }

    @Override
    public final void accept(final PlayContent content) {
        // Shows the notification for the accepted content, using the play state fixed at
        // construction.
        owner.service.showNotification(content, playState);
    }
}
