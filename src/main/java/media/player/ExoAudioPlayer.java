package media.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.util.SoundPlayer;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player.Listener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listeners are called in list order and null entries are skipped. State 3 reaches them only from
 * the playing-flag callback, never from the state callback.
 */
public class ExoAudioPlayer implements Player {
    public final SimpleExoPlayer player;
    public List<MediaItem> mediaItems = new ArrayList<>();
    public List<PlayerListener> listeners = new ArrayList<>();

    public ExoAudioPlayer(Context context) {
        // configure the builder, then build the player from it
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
        DefaultLoadControl control = new DefaultLoadControl();
        builder.setLoadControl(control);
        DefaultTrackSelector selector = new DefaultTrackSelector(context);
        builder.setTrackSelector(selector);
        DefaultMediaSourceFactory sourceFactory =
                new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context), new DefaultExtractorsFactory());
        builder.setMediaSourceFactory(sourceFactory);
        // build() marks the builder as used, so any new builder setting belongs above this line.
        player = builder.build();
        Listener exoListener = new Listener() {

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onTimelineChanged");
            }

            /**
             * Called when the player moves to another media item.
             */
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onMediaItemTransition");
                // A transition can carry no item; listeners are then not told anything.
                if (mediaItem == null) {
                    return;
                }
                Logger.log(Log.VERBOSE, "DefaultExoPlayer", "onMediaItemTransition mediaid:%s", mediaItem.mediaId);
                for (PlayerListener listener : listeners) {
                    if (listener != null) {
                        listener.onMediaChanged(mediaItem.mediaId);
                    }
                }
            }

            /**
             * ExoPlayer states:
             * <ul>
             * <li>STATE_IDLE (1), the instance of ExoPlayer is first initiated in this state,
             * and which means this instance isn't yet ready for playing any data</li>
             * <li>STATE_BUFFERING (2), the instance of ExoPlayer is calculating its buffer, we don't
             * control the change of its state because it keeps updating based on the reading speed
             * of player</li>
             * <li>STATE_READY (3), the instance of ExoPlayer has buffered adequate data for playing
             * and it's ready now</li>
             * <li>STATE_ENDED (4), means the current data has been all played</li>
             * </ul>
             */
            @Override
            public void onPlaybackStateChanged(int state) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onPlaybackStateChanged %s", state);
                if (state == 3) {
                    // ready state is not included in playback state, and actually represent that
                    // the player is already loaded source and now is in 'play' state
                    return;
                }
                for (PlayerListener listener : listeners) {
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onPlaybackParametersChanged");
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onIsLoadingChanged");
            }

            /**
             * Called when the playing flag changes; reported only while the player is ready.
             * @param isPlaying isPlaying
             */
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onIsPlayingChanged");
                if (player.getPlaybackState() != 3) {
                    // playing and paused are only reported in the ready state
                    return;
                }
                // 3: playing, 5: paused
                int state = isPlaying
                        ? 3
                        : 5;
                for (PlayerListener listener : listeners) {
                    if (listener != null) {
                        listener.onStateChanged(state);
                    }
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onPlaybackSuppressionReasonChanged %s", reason);
                for (PlayerListener listener : listeners) {
                    if (listener != null) {
                        listener.onSuppressionChanged(reason);
                    }
                }
            }

            /**
             * Called when an error occurs in exoplayer.
             *
             * @param error the playback error
             */
            @Override
            public void onPlayerError(PlaybackException error) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onPlayerError");
                Logger.log(Log.VERBOSE, "DFTEventReporterManager", "reportParseResourceErrorEvent");
                // Every player error reports code 1 and plays the no-network sound, whatever
                // caused it, before listeners receive state 6.
                AppUtils.reportParseResourceError(1);
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "sound playConnectError: onPlayerError");
                // The anonymous listener captures the constructor's context, so that context stays
                // referenced for as long as the listener stays registered.
                SoundPlayer.getInstance().playNoNetSound(context);
                for (PlayerListener listener : listeners) {
                    if (listener != null) {
                        // 6: error
                        listener.onStateChanged(6);
                    }
                }
            }
        };
        player.addListener(exoListener);
        // apply the default audio attributes
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        player.setAudioAttributes(audioAttributes, true);
        player.setHandleAudioBecomingNoisy(true);
    }

    /**
     * Create a MediaItem for ExoAudioPlayer.
     * @param mediaId for the item
     * @param urlPlaySource source's url
     * @return an instance of MediaItem
     */
    public final MediaItem createMediaItem(String mediaId, String urlPlaySource) {
        Logger.log(Log.VERBOSE, "DefaultExoPlayer", "mediaid:%s", mediaId);
        // Uri.parse does not check the string, so a malformed url is not rejected here.
        Uri uri = Uri.parse(urlPlaySource);
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(uri);
        // A null mediaId throws NullPointerException here, after the url has already been parsed.
        Objects.requireNonNull(mediaId);
        itemBuilder.setMediaId(mediaId);
        // Every item is tagged audio/mp3, whatever the url actually points to.
        itemBuilder.setMimeType("audio/mp3");
        return itemBuilder.build();
    }

    /**
     *
     * @return whether the player is ready, set to play and not suppressed
     */
    @Override
    public boolean isPlaying() {
        // All three checks must hold: a player in state 3 can still be paused or suppressed.
        return player.getPlaybackState() == 3
                && player.getPlayWhenReady()
                && player.getPlaybackSuppressionReason() == 0;
    }

    /**
     * Prepares the player; an idle player is moved on to buffering, or to ended when it has nothing to play.
     */
    @Override
    public void prepare() {
        Logger.log(Log.DEBUG, "DefaultExoPlayer", "prepare");
        player.prepare();
    }

    @Override
    public float getProgressPercent() {
        // The float cast avoids integer division, e.g. position 30 and duration 120 give 25.0. A
        // duration of 0 gives Infinity, or NaN when the position is also 0, rather than throwing.
        return player.getCurrentPosition()/(float)player.getDuration() * 100;
    }

    @Override
    public void replacePlaySource(String playId, String urlPlaySource) {
        mediaItems.clear();
        player.clearMediaItems();
        addPlaySource(playId, urlPlaySource);
    }

    @Override
    public void addPlaySource(String playId, String urlPlaySource) {
        MediaItem mediaItem = createMediaItem(playId, urlPlaySource);
        mediaItems.add(mediaItem);
        player.addMediaItem(mediaItem);
    }

    /**
     * Stops and clears the play sources, so that a source added next is the only one.
     */
    @Override
    public void stop() {
        stop(true);
    }

    @Override
    public void stop(boolean reset) {
        player.stop();
        if (reset) {
            mediaItems.clear();
            player.clearMediaItems();
        }
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public long getPlayPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public boolean playNext() {
        if (!player.hasNextMediaItem()) {
            return false;
        }
        player.seekToNextMediaItem();
        return true;
    }

    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        player.release();
    }
}
