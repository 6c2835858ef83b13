package com.huawei.readinghabits.coreplayservice;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.readinghabits.R;

/**
 * Shown when a listening break is due: tells the child to rest, and the confirm button closes it.
 */
public class PauseRestedActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause_rested);
        ImageButton confirmButton = findViewById(R.id.btn_pause_rested_confirm);
        confirmButton.setOnClickListener(view -> finish());
    }
}
