package com.huawei.readinghabits.modulebook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.util.Logger;

/**
 * Asks for the storage permissions the bookshelf needs and returns to the shelf once both are
 * granted. Until then it stays open with a button that asks again.
 */
public class PermissionRequestActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PermissionRequestActivity";

    private static final int REQUEST_CODE_STORAGE = 1;

    private static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);
        findViewById(R.id.btn_request_permission).setOnClickListener(this);
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_STORAGE);
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so the shelf is not opened yet.
        if (requestCode != REQUEST_CODE_STORAGE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Logger.log(Log.DEBUG, TAG, "storage permission denied");
                return;
            }
        }
        startActivity(new Intent(this, BookShelfActivity.class));
        finish();
    }
}
