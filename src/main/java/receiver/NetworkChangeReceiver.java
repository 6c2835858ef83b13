/*
 * Pauses playback when the default network becomes a mobile connection. register hooks
 * networkCallback to the default network and unregister removes it. Between those calls,
 * onAvailable looks up the network's type. For mobile it posts a task to the main looper, which
 * pauses the PlayService only when its playerState is 3 and then stores SP_FLAG_NETWORK_CHANGE as
 * true in AppPreferences.
 */
package receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import app.util.AppPreferences;
import app.util.Logger;

import java.util.Objects;

public class NetworkChangeReceiver {
    public final ConnectivityManager connectivityManager;
    public final PlayService playService;
    /**
     * Kept as one final instance, because unregister must pass the same callback object that
     * register added.
     */
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // getNetworkInfo can return null for a network that is no longer known. A null result,
            // or any type other than mobile such as Wi-Fi, leaves playback untouched.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (Objects.nonNull(networkInfo)
                    && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Logger.log(Log.VERBOSE, "NetworkChangeReceiver", "network is mobile");
                // The state check and pause run on the player's (main) thread, not on the callback's thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 3: playing
                        if (playService.playerState == 3) {
                            playService.pausePlayback();
                            // The flag is written only when a pause actually happened. commit
                            // writes synchronously, so the value is stored before run returns.
                            AppPreferences preferences = AppPreferences.getInstance();
                            preferences.editor.putBoolean("SP_FLAG_NETWORK_CHANGE", true);
                            preferences.editor.commit();
                        }
                    }
                });
            }
        }

    };

    /**
     * Pauses the play service when a mobile network becomes available while it is playing.
     */
    public NetworkChangeReceiver(Context context, PlayService service) {
        // Obtains the ConnectivityManager by class; both register and unregister go through this
        // instance.
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
        this.playService = service;
    }

    /**
     * Follows the default network, so a switch to mobile data reaches onAvailable.
     */
    public void register() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public void unregister() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
