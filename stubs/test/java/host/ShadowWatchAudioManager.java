package host;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * The watch's volume routing: AudioManager.adjustVolume moves the stream the system finds in use,
 * for this audio app the music stream. Robolectric's AudioManager otherwise ignores it.
 */
@Implements(AudioManager.class)
public class ShadowWatchAudioManager extends ShadowAudioManager {
    @Implementation
    protected void adjustVolume(int direction, int flags) {
        adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
    }
}
