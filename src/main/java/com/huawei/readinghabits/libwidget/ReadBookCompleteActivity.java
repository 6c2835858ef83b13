/*
 * Shows the reading-complete layout as a full activity. Its confirm button gets a
 * FinishClickListener built around this activity.
 */
package com.huawei.readinghabits.libwidget;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.readinghabits.R;

import app.ui.retry.FinishClickListener;

public class ReadBookCompleteActivity
        extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_read_complete_dialog);
        // The layout must contain this id, or the next line throws a NullPointerException.
        ImageButton confirmButton = findViewById(R.id.btn_conform);
        confirmButton.setOnClickListener(new FinishClickListener(this));
    }
}
