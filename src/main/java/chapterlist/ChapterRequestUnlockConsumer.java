/*
 * Stateless shared consumer that receives a play binder and pauses it if it is playing. It runs
 * just before the unlock request screen opens.
 */
package chapterlist;

import app.play.binder.PlayBinder;

import java.util.function.Consumer;

public final class ChapterRequestUnlockConsumer implements Consumer {
    public static final ChapterRequestUnlockConsumer INSTANCE = new ChapterRequestUnlockConsumer();

    @Override
    public final void accept(Object obj) {
        // Throws ClassCastException unless it is given a PlayBinder.
        PlayBinder playBinder = (PlayBinder) obj;
        // Pauses playback if it is running
        if (playBinder.isPlaying()) {
            playBinder.pause();
        }
    }
}
