/*
 * LiveData that emits a fresh Event each time the network-not-available local broadcast arrives,
 * and listens only while it has active observers.
 */
package app.bookshelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.meldevik.MeldeVikApp;

public class NetworkUnavailableLiveData extends MutableLiveData<Event<String>> {
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("com.huawei.readinghabits.modulebook.action.NETWORK_NOT_AVAILABLE", action)) {
                // postValue lets the receiver run on any thread. A new Event per broadcast gives
                // each broadcast its own handled flag.
                postValue(new Event<>(action));
            }
        }
    };

    @Override
    public void onActive() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.readinghabits.modulebook.action.NETWORK_NOT_AVAILABLE");
        // Registered on the application context, so the receiver does not hold an activity.
        // onInactive removes it again, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(MeldeVikApp.appContext).registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onInactive() {
        LocalBroadcastManager.getInstance(MeldeVikApp.appContext).unregisterReceiver(networkReceiver);
    }
}
