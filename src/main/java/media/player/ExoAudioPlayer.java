package media.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.meldevik.AppUtils;
import app.util.Logger;
import app.util.SoundPlayer;

import d.d.a.a.b2.e_2;
import d.d.a.a.e0;
import d.d.a.a.f2.u;
import d.d.a.a.g1;
import d.d.a.a.h1;
import d.d.a.a.h2.f_2;
import d.d.a.a.i1;
import d.d.a.a.j2.q;
import d.d.a.a.k0;
import d.d.a.a.k2.f0;
import d.d.a.a.k2.i0;
import d.d.a.a.n0;
import d.d.a.a.p0;
import d.d.a.a.r1;
import d.d.a.a.t1;
import d.d.a.a.x1.o;
import d.d.a.a.y0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listeners are called in list order and null entries are skipped. State 3 reaches them only from
 * the playing-flag callback, never from the state callback.
 */
public class ExoAudioPlayer implements Player {
    public final r1 player;
    public List<y0> mediaItems = new ArrayList<>();
    public List<PlayerListener> listeners = new ArrayList<>();

    public ExoAudioPlayer(Context context) {
        // configure the builder, then build the player from it
        r1.b_2 builder = new r1.b_2(context);
        k0 control = new k0();
        c.n.a.m(!builder.q);
        builder.f = control;
        f_2 selector = new f_2(context);
        c.n.a.m(!builder.q);
        builder.d_4 = selector;
        u sourceFactory = new u(new q(context), new e_2());
        c.n.a.m(!builder.q);
        builder.e = sourceFactory;
        c.n.a.m(!builder.q);
        // q is set only after the last field assignment, and every assignment is preceded by a
        // check of !builder.q, so any new builder setting belongs above this line.
        builder.q = true;
        player = new r1(builder);
        i1.c_2 exoListener = new i1.c_2() {

            @Override
            public void E(t1 timeline, int reason) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onTimelineChanged");
            }

            /**
             * Called when the player moves to another media item.
             */
            @Override
            public void x(y0 mediaItem, int reason) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onMediaItemTransition");
                // A transition can carry no item; listeners are then not told anything.
                if (mediaItem == null) {
                    return;
                }
                Logger.log(Log.VERBOSE, "DefaultExoPlayer", "onMediaItemTransition mediaid:%s", mediaItem.a_4);
                for (PlayerListener listener : listeners) {
                    if (listener != null) {
                        listener.onMediaChanged(mediaItem.a_4);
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
            public void K(int state) {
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
            public void T(h1 parameters) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onPlaybackParametersChanged");
            }

            @Override
            public void v(boolean isLoading) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onIsLoadingChanged");
            }

            /**
             * Called when the playing flag changes; reported only while the player is ready.
             * @param isPlaying isPlaying
             */
            @Override
            public void e0(boolean isPlaying) {
                Logger.log(Log.DEBUG, "DefaultExoPlayer", "onIsPlayingChanged");
                if (player.t() != 3) {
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
            public void g(int reason) {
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
            public void s(n0 error) {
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
        player.e.m(exoListener);
        // apply the default audio attributes
        o audioAttributes = o.a;
        player.C();
        if (!player.G) {
            // Only a change of attributes runs the calls below; equal attributes skip straight to
            // the o_2 update.
            if (!i0.a(player.A, audioAttributes)) {
                player.A = audioAttributes;
                player.x(1, 3, audioAttributes);
                player.p.c(i0.z(1));
                player.m.l(audioAttributes);
                for (d.d.a.a.x1.q audioComponent : player.i) {
                    audioComponent.l(audioAttributes);
                }
            }
            player.o_2.c(audioAttributes);
            boolean playWhenReady = player.r();
            int result = player.o_2.e(playWhenReady, player.t());
            player.B(playWhenReady, result, r1.s(playWhenReady, result));
        }
        player.y(true);
    }

    /**
     * Create a MediaItem for DefaultExoPlayer.
     * @param mediaId for the item
     * @param urlPlaySource source's url
     * @return an instance of MediaItem
     */
    public final y0 createMediaItem(String mediaId, String urlPlaySource) {
        Logger.log(Log.VERBOSE, "DefaultExoPlayer", "mediaid:%s", mediaId);
        // Uri.parse does not check the string, so a malformed url is not rejected here.
        Uri uri = Uri.parse(urlPlaySource);
        y0.c_2 itemBuilder = new y0.c_2();
        itemBuilder.b = uri;
        // A null mediaId throws NullPointerException here, after the url has already been parsed.
        Objects.requireNonNull(mediaId);
        itemBuilder.a_4 = mediaId;
        // Every item is tagged audio/mp3, whatever the url actually points to.
        itemBuilder.c_5 = "audio/mp3";
        return itemBuilder.a();
    }

    /**
     *
     * @return whether the player is ready, set to play and not suppressed
     */
    public boolean isPlaying() {
        // All three checks must hold: a player in state 3 can still be paused or suppressed.
        return player.t() == 3
                && player.r()
                && player.u() == 0;
    }

    /**
     * Prepares the player; an idle player is moved on to buffering, or to ended when it has nothing to play.
     */
    public void prepare() {
        Logger.log(Log.DEBUG, "DefaultExoPlayer", "prepare");
        r1 player = this.player;
        player.C();
        boolean playWhenReady = player.r();
        e0 controller = player.o_2;
        int nextState = 2;
        int result = controller.e(playWhenReady, 2);
        player.B(playWhenReady, result, r1.s(playWhenReady, result));
        p0 impl = player.e;
        g1 info = impl.z;
        // Only an idle (1) player goes further; in any other state this call only updates
        // play-when-ready above.
        if (info.f == 1) {
            g1 cleared = info.e(null);
            // An empty timeline goes straight to 4 (ended) instead of 2 (buffering).
            g1 updated = cleared.f(cleared.b.q() ? 4 : nextState);
            impl.s++;
            ((f0.b_2) ((f0) impl.h.l).a(0)).b();
            impl.B(updated, 1, 1, false, false, 5, -9223372036854775807L, -1);
        }
    }

    public float getProgressPercent() {
        // The float cast avoids integer division, e.g. k() 30 and q() 120 give 25.0. A q() of 0
        // gives Infinity, or NaN when k() is also 0, rather than throwing.
        return player.k()/(float)player.q() * 100;
    }
}
