/*
 * A timer task that, when its timer fires, tells the given play service to exit the app.
 */
package app.play.binder;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import java.util.TimerTask;

public class AudioLossExitTask extends TimerTask {
    public final PlayService service;

    public AudioLossExitTask(final PlayService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.exitApp();
    }
}
