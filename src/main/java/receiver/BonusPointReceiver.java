package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.readinghabits.coreplayservice.BonusPointRewardActivity;

import app.util.AppLifecycleTracker;
import app.util.Logger;
import app.reading.core.play.record.BonusPointsStatusPrefs;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * 奖励积分服务响应receiver，把一次服务播放成功后响应的积分广播后判断是否跳转领积分页面，获取积分奖励功能模块体
 */
public class BonusPointReceiver extends BroadcastReceiver {
    public BonusPointsStatusPrefs bonusStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(Log.VERBOSE, "GetBonusPointRewardReceiver", "receive display bonus point reward page broadcast!");
        // The shared store is created on the first broadcast that finds none, then reused.
        if (BonusPointsStatusPrefs.instance == null) {
            BonusPointsStatusPrefs.instance = new BonusPointsStatusPrefs(context);
        }
        bonusStore = BonusPointsStatusPrefs.instance;
        String action = intent.getAction();
        if (action != null && action.equals("com.huawei.readinghabits.bonusPoints.achieved")) {
                String today = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
                // The reward page opens at most once per day, keyed by the ISO local date string,
                // and only while the app is in the foreground.
                if (!bonusStore.preferences.getBoolean(today, false) && AppLifecycleTracker.getInstance().isForeground()) {
                    String rewardDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
                    // keep only the flag of the day the reward was shown
                    bonusStore.preferences.edit().clear().putBoolean(rewardDate, true).apply();
                    Intent rewardIntent = new Intent(context, BonusPointRewardActivity.class);
                    // Needed because the receiver's context is not an activity, and starting an
                    // activity from such a context requires a new task.
                    rewardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(rewardIntent);
                }
        }
    }
}
