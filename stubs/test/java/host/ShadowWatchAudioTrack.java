package host;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The watch's audio output: like a real AudioTrack, its playback head moves through the written
 * frames at the track's sample rate while it plays (on the wall clock, which ExoPlayer reads its
 * position against), stops on pause and goes back to the start on flush. Robolectric's own track
 * counts every written frame as played at once.
 */
@Implements(AudioTrack.class)
public class ShadowWatchAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;

    private double headFrames;

    private long playingSinceNanos = -1;

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        if (playingSinceNanos >= 0) {
            long now = System.nanoTime();
            headFrames += (now - playingSinceNanos) * (double) track.getSampleRate() / 1_000_000_000L;
            playingSinceNanos = now;
        }
        headFrames = Math.min(headFrames, super.getPlaybackHeadPosition());
        return (int) headFrames;
    }

    @Override
    @Implementation
    protected void play() {
        super.play();
        playingSinceNanos = System.nanoTime();
    }

    @Implementation
    protected void pause() {
        getPlaybackHeadPosition();
        playingSinceNanos = -1;
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        headFrames = 0;
    }
}
