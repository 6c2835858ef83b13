/*
 * Checks the volume screen opened from the player's volume button. At music volume 14 it shows 93
 * percent, since 100 * 14 / 15 = 1400 / 15 truncates to 93. One plus tap reaches 15, the top,
 * shows 100 and disables the plus button. Two minus taps give 13 and 86 percent, since 1300 / 15
 * truncates to 86.
 */
package com.huawei.readinghabits.moduleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.huawei.readinghabits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeAdjustActivityTest {
    @Test
    public void plusAndMinusChangeTheMusicVolumeAndTheRingShowsThePercent() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        // The bundle carries only the ids, so the player opens without a book name or chapter
        // count.
        Bundle book = new Bundle();
        book.putString("params_player_book_id", "B1001");
        book.putString("params_player_book_sp_id", "sp01");
        book.putString("params_player_book_sp_book_id", "SPB1001");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(app, PlayerActivity.class).putExtra("bundle_book_player", book)).setup().get();

        player.findViewById(R.id.btn_volume).performClick();
        // The volume screen is built from the intent the click started, as the system would build
        // it.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(VolumeAdjustActivity.class.getName(), route.getComponent().getClassName());
        VolumeAdjustActivity volume = Robolectric.buildActivity(VolumeAdjustActivity.class, route).setup().get();
        assertEquals(100 * 14 / 15, volume.volumeBar.progress);

        volume.higherButton.performClick();
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100, volume.volumeBar.progress);
        assertFalse(volume.higherButton.isEnabled());

        volume.lowerButton.performClick();
        volume.lowerButton.performClick();
        assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100 * 13 / 15, volume.volumeBar.progress);
    }
}
