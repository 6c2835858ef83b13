/*
 * Shows and changes the music stream volume. onCreate reads the current and maximum volume, and
 * the minimum from Android P on. Each click moves the stream one step without system UI and moves
 * the local count by one to match. updateVolumeUi then disables the button at a limit and draws
 * the count as a percent of the maximum.
 */
package com.huawei.readinghabits.moduleplayer;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.libwidget.CircleVolumeProgressView;

import app.util.Logger;

/**
 * 音量调整页
 */
@Route(path = "/moduleplayer/volumeadjustactivity")
public class VolumeAdjustActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "VolumeAdjustActivity";

    public ImageButton higherButton;

    public ImageButton lowerButton;

    public int currentVolume;

    public int maxVolume;

    /**
     * Stays 0 below Android P, where the minimum is not read.
     */
    public int minVolume;

    public CircleVolumeProgressView volumeBar;

    public AudioManager audioManager;

    /**
     * Disables raise at the maximum and lower at the minimum, but those branches never re-enable
     * the other button; onClick does that before each step. The bar shows 100 * current / max in
     * integer math, so 7 of 15 gives 46.
     */
    public final void updateVolumeUi() {
        if (currentVolume == maxVolume) {
            Logger.log(Log.DEBUG, TAG, "now max volume");
            higherButton.setEnabled(false);
        } else if (currentVolume == minVolume) {
            lowerButton.setEnabled(false);
            Logger.log(Log.DEBUG, TAG, "now min volume");
        } else {
            lowerButton.setEnabled(true);
            higherButton.setEnabled(true);
        }

        volumeBar.setProgress(100 * currentVolume / maxVolume);
    }

    /**
     * The opposite button is re-enabled first because updateVolumeUi leaves it unchanged when the
     * new volume lands on a limit.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.volume_higher_btn) {
            lowerButton.setEnabled(true);

            adjustVolumeHigher();
        } else if (id == R.id.volume_lower_btn) {
            higherButton.setEnabled(true);

            adjustVolumeLower();
        } else {
            Logger.log(Log.INFO, TAG, "no this view");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume_adjust);

        audioManager = getSystemService(AudioManager.class);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            minVolume = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }

        volumeBar = findViewById(R.id.volume_adjust_bar);

        higherButton = findViewById(R.id.volume_higher_btn);

        lowerButton = findViewById(R.id.volume_lower_btn);

        updateVolumeUi();

        higherButton.setOnClickListener(this);

        lowerButton.setOnClickListener(this);
    }

    /**
     * currentVolume is changed locally instead of being read back from AudioManager, so it relies
     * on each call moving exactly one step.
     */
    private void adjustVolumeLower() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        currentVolume = currentVolume - 1;
        Logger.log(Log.DEBUG, TAG, "adjustVolumeLower");
        updateVolumeUi();
    }

    private void adjustVolumeHigher() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        currentVolume = currentVolume + 1;
        Logger.log(Log.DEBUG, TAG, "adjustVolumeHigher");
        updateVolumeUi();
    }
}
