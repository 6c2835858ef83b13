package app.paging;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import app.util.Logger;
import app.glide.transform.GlideRequests;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RecentPushedUtils {
    /**
     * Checks whether the given time (yyyyMMddHHmmss) lies no more than {@code days} days back.
     */
    public static boolean isWithinDays(String timeStr, int days) {
        boolean withinDays = false;
        if (TextUtils.isEmpty(timeStr)) {
            return false;
        }

        // A new formatter per call, because SimpleDateFormat keeps mutable parse state and is not
        // thread-safe. The time is parsed in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long now = System.currentTimeMillis();
        // If parsing fails, last stays 0 and the age is measured from 1970, so the result is false
        // unless days spans that whole range.
        long last = 0;
        try {
            Date date = format.parse(timeStr);
            last = date.getTime();
        } catch (ParseException e) {
            Logger.log(2, "RecentPushedUtils", "string to ms error!");
        }
        // toDays truncates: a time 47 hours ago is 1 day, so it counts as within days=1. A future
        // time gives a negative age and always counts as within.
        long durationDays = TimeUnit.MILLISECONDS.toDays(now - last);

        if (durationDays <= days) {
            withinDays = true;
        }

        return withinDays;
    }

    /**
     * Gets the request manager for the given {@link View}, scoped to the fragment or activity
     * holding it when one is found, else to the application context.
     */
    public static GlideRequests getRequestManager(View view) {
        // The cast throws ClassCastException if the manager is not a GlideRequests.
        return (GlideRequests) Glide.with(view);
    }
}
