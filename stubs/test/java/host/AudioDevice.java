package host;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;

/**
 * The watch's audio device under Robolectric: an MP3 decoder in the codec list (audio/mpeg), which
 * turns each MPEG audio frame into that frame's count of 16-bit PCM samples per channel, and
 * Robolectric's audio track, which takes them. The app's ExoPlayer then decodes the served MP3s and
 * its position advances as the frames are played. The placeholder MP3s are silent, so silence is
 * their decoding.
 */
public final class AudioDevice {
    public static final String MP3_DECODER = "watch.audio.mpeg.decoder";

    private AudioDevice() {
    }

    public static void install() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        MediaCodecInfo info = MediaCodecInfoBuilder.newBuilder()
                .setName(MP3_DECODER)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .build())
                .build();
        ShadowMediaCodecList.addCodec(info);
        ShadowMediaCodec.addDecoder(MP3_DECODER, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, new Mp3Decoder()));
    }

    /** Decodes the MPEG audio frame in an input buffer into silence of the frame's length. */
    private static final class Mp3Decoder implements ShadowMediaCodec.CodecConfig.Codec {
        private int channels = 1;

        @Override
        public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
            if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            }
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            if (in.remaining() < 4) {
                in.position(in.limit());
                return;
            }
            int header = in.getInt(in.position());
            in.position(in.limit());
            int version = (header >>> 19) & 3;
            int layer = (header >>> 17) & 3;
            // Layer I: 384 samples; Layer II: 1152; Layer III: 1152 in MPEG-1, 576 in MPEG-2 and 2.5.
            int samples = layer == 3 ? 384 : layer == 2 || version == 3 ? 1152 : 576;
            out.put(new byte[samples * channels * 2]);
        }
    }
}
