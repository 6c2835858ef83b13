/*
 * Wraps a private SharedPreferences file opened from the given context.
 */
package app.reading.core.play.record;

import android.content.Context;
import android.content.SharedPreferences;

public class BonusPointsStatusPrefs {
    public final SharedPreferences preferences;

    public static BonusPointsStatusPrefs instance;


    public BonusPointsStatusPrefs(Context appContext) {
        // MODE_PRIVATE limits the file to this app.
        preferences = appContext.getSharedPreferences("com.huawei.readinghabits.bonuspoints.status", Context.MODE_PRIVATE);
    }
}
