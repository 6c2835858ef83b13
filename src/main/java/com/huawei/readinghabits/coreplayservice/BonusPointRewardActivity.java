package com.huawei.readinghabits.coreplayservice;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.readinghabits.R;

import app.util.AppPreferences;

/**
 * Tells the child that today's reading earned bonus points; the confirm button closes it.
 */
public class BonusPointRewardActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_point_reward);
        // bonusPointNum is the reading reward read from the rule file, 5 when it could not be read.
        int point = AppPreferences.getInstance().preferences.getInt("bonusPointNum", 5);
        TextView rewardText = findViewById(R.id.bonus_point_text);
        rewardText.setText(getString(R.string.bonus_point_reward_text, point));
        ImageButton confirmButton = findViewById(R.id.btn_bonus_point_confirm);
        confirmButton.setOnClickListener(view -> finish());
    }
}
