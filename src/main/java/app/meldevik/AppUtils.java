/*
 * Static helpers used across the app: binding Rx streams to an activity lifecycle, choosing a
 * notification adapter by channel, reading a device id through reflection, checking connectivity,
 * reporting events to two reporting back ends, showing a toast, and small list and time
 * conversions. The network and toast helpers read MeldeVikApp.appContext, so they need
 * MeldeVikApp.onCreate to have run first. The reporter-service methods check and mask event ids
 * before the remote call. The event-stream methods open, fill, send and close one stream per call.
 */
package app.meldevik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.notification.NotificationChannels.ChannelType;
import app.notification.adapter.BaseNotificationAdapter;
import app.notification.adapter.BookNotificationAdapter;
import app.notification.adapter.PlayerNotificationAdapter;
import app.reporter.ReporterService;
import app.reporter.ReporterServiceHolder;
import app.util.AppPreferences;
import app.util.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.android.util.IMonitorEx;
import com.huawei.readinghabits.R;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public final class AppUtils {
    /**
     * Returns a transformer that ends the stream at the given event. Anything that is not a
     * BaseRxActivity is logged and replaced by a new DefaultRxActivity, so the binding follows
     * that instance's lifecycle, not the argument's.
     */
    public static <T, V> LifecycleTransformer<T> bindToLifecycle(V activity, ActivityEvent event) {
        BaseRxActivity baseRxActivity;
        if (activity instanceof BaseRxActivity) {
            baseRxActivity = (BaseRxActivity) activity;
        } else {
            Logger.log(5, "RxLifecycleHelper", "RxLifecycleHelper plugin error activity");
            baseRxActivity = new DefaultRxActivity();
        }
        return baseRxActivity.bindUntilEvent(event);
    }

    public static BaseNotificationAdapter createNotificationAdapter(Context context, ChannelType type) {
        Logger.log(3, "NotificationMessageAdapterFactory", "createNotificationAdapter() %s", type);
        // Maps by enum position, not by constant name. Ordinal 0 gives a book adapter, ordinal 2 a
        // player adapter, and every other ordinal, for example 1, the base adapter. Reordering the
        // ChannelType constants changes which adapter each channel gets.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return new BookNotificationAdapter(context);
        }
        if (ordinal != 2) {
            return new BaseNotificationAdapter(context);
        }
        return new PlayerNotificationAdapter(context);
    }

    /**
     * Calls getUDID on a build class found by reflection. An empty string comes back when the
     * class or method is missing, the call fails, or the result is not a String. On one of the
     * caught exceptions both log lines are written.
     */
    public static String getUdid() {
        try {
            Class<?> cls = Class.forName("com.huawei.android.os.BuildEx");
            Object udid = cls.getDeclaredMethod("getUDID").invoke(cls);
            if (udid instanceof String) {
                return (String) udid;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
            Logger.log(2, "DeviceUtils", "getUdid occurs exception");
        }
        Logger.log(2, "DeviceUtils", "udid is null");
        return "";
    }

    public static boolean isMobileDataConnected() {
        Object systemService = MeldeVikApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager) {
            Logger.log(2, "NetworkUtils", "object is connectivity manager");
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            // Only the active network counts, and only when its type is mobile, so Wi-Fi or no
            // active network gives false.
            if (activeNetworkInfo == null || activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
            Logger.log(2, "NetworkUtils", "current connection is Mobile data connection ");
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        Object systemService = MeldeVikApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager) {
            Logger.log(2, "NetworkUtils", "object is connectivity manager");
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            // True only when an active network exists and reports itself available. A missing
            // connectivity service also gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        return false;
    }

    public static void handleNetworkChange() {
        boolean dataTrafficChanged = AppPreferences.getInstance().preferences.getBoolean("SP_FLAG_NETWORK_CHANGE", false);
        Logger.log(2, "NetworkUtils", "dataTrafficChange is %s", dataTrafficChanged);
        // The stored flag is acted on only while on mobile data. It is cleared before navigating,
        // so a later call sees false and the route opens at most once per set flag.
        if (dataTrafficChanged && isMobileDataConnected()) {
            Logger.log(2, "NetworkUtils", "jump to noti page!");
            AppPreferences appPreferences = AppPreferences.getInstance();
            appPreferences.editor.putBoolean("SP_FLAG_NETWORK_CHANGE", false);
            appPreferences.editor.commit();
            ARouter.getInstance().build("/modulebook/datatrafficactivity").withString("jump_to_detail_entrance", "network_change").navigation();
        }
        // The flag is cleared again on every path, so a flag seen while not on mobile data is
        // dropped rather than kept for a later call.
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.editor.putBoolean("SP_FLAG_NETWORK_CHANGE", false);
        prefs.editor.commit();
    }

    public static void reportInterfaceNoIdError(int errType, int reason) {
        Logger.log(2, "DFTReporter", "reportGetInterfaceNoIdErrorEvent: errorType - %d, reason - %d", errType, reason);
        // Each report opens its own stream for a fixed event id, sets both values, sends it and
        // only then closes it.
        IMonitorEx.EventStreamEx openEventStream = IMonitorEx.openEventStream(944060750);
        openEventStream.setParam(openEventStream, "errType", errType);
        openEventStream.setParam(openEventStream, "reason", reason);
        IMonitorEx.sendEvent(openEventStream);
        IMonitorEx.closeEventStream(openEventStream);
    }

    /**
     * Null data throws NullPointerException at the length check, which is not caught. Longer text
     * is cut to 1024 chars.
     */
    public static void sendActionData(String data, int eventId, Context context) {
        // Ids above 65535 and a null context are rejected with a log. Negative ids pass this check
        // and are masked below, so -1 is sent as 65535 | 65536 = 131071.
        if (context == null || eventId > 65535) {
            Log.e("BD.Reporter", "null == context || eventID > 65535");
            return;
        }
        ReporterService reportService = ReporterServiceHolder.getService();
        // With no reporter service available, the data is dropped without a log.
        if (reportService == null) {
            return;
        }
        String errorMsg = "sendAppActionData RemoteException";
        // the reported id keeps the low 16 bits and is tagged with 0x10000
        int maskedId = eventId & 65535;
        try {
            String packageName = context.getPackageName();
            if (data.length() > 1024) {
                data = data.substring(0, 1024);
            }
            // For eventId 5 the id sent is 5 | 65536 = 65541.
            reportService.sendAppActionData(packageName, maskedId | 65536, data, 15);
            return;
        } catch (RemoteException e) {
        }
        // Reached only when the remote call throws, because the success path returns above.
        Log.e("BD.Reporter", errorMsg);
    }

    /**
     * Adds one to an accumulated count under the given id, with the same id checks, masking and
     * silent drop as sendActionData. For example, id 300 is sent as 300 | 65536 = 65836.
     */
    public static void sendAccumulativeData(Context context, int reportEventId) {
        if (context == null || reportEventId > 65535) {
            Log.e("BD.Reporter", "null == context || eventID > 65535 || count < 1");
            return;
        }
        ReporterService reportFacade = ReporterServiceHolder.getService();
        if (reportFacade == null) {
            return;
        }
        String errorMsg = "sendAccumulativeData RemoteException";
        int eventId = reportEventId & 65535;
        try {
            reportFacade.sendAccumulativeData(context.getPackageName(), eventId | 65536, 1);
            return;
        } catch (RemoteException e) {
        }
        Log.e("BD.Reporter", errorMsg);
    }

    /**
     * Same open, set, send and close sequence as reportInterfaceNoIdError, with its own fixed
     * event id and one value.
     */
    public static void reportParseResourceError(int playerror) {
        Logger.log(2, "DFTReporter", "reportParseResourceErrorEvent: playerror - %d", playerror);
        IMonitorEx.EventStreamEx openEventStream = IMonitorEx.openEventStream(944060751);
        openEventStream.setParam(openEventStream, "playerror", playerror);
        IMonitorEx.sendEvent(openEventStream);
        IMonitorEx.closeEventStream(openEventStream);
    }

    /**
     * Only the return codes 100001, 100003 and 301102 are forwarded, each passed on as the reason.
     * For example, retCode 100003 with errType 2 sends errType 2 and reason 100003. Any other code
     * only writes the start log.
     */
    public static void reportGetInterfaceEvent(int errType, int retCode) {
        Logger.log(2, "DFTEventReporterManager", "start reporterGetInterfaceEvent");
        if (retCode == 100001) {
            Logger.log(2, "DFTEventReporterManager", "reporterGetInterfaceEvent errType: %d, retcode: %d", errType, retCode);
            reportInterfaceNoIdError(errType, 100001);
        }
        if (retCode == 100003) {
            Logger.log(2, "DFTEventReporterManager", "reporterGetInterfaceEvent errType: %d, retcode: %d", errType, retCode);
            reportInterfaceNoIdError(errType, 100003);
        }
        if (retCode == 301102) {
            Logger.log(2, "DFTEventReporterManager", "reporterGetInterfaceEvent errType: %d, retcode: %d", errType, retCode);
            reportInterfaceNoIdError(errType, 301102);
        }
    }

    public static void showToast(String text) {
        Context context = MeldeVikApp.appContext;
        CustomToast toast = new CustomToast(context);
        // The custom layout, its text and the short duration are set only when the inflater
        // service is a LayoutInflater. Otherwise the toast is shown as constructed.
        if (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) instanceof LayoutInflater) {
            View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast, null);
            ((TextView) inflate.findViewById(R.id.toast_text)).setText(text);
            toast.setView(inflate);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // a null list is not reported as out of bounds
    public static boolean isIndexOutOfBounds(List<?> list, int index) {
        boolean outOfBounds = true;
        // True only for a non-null list and an index outside 0 to size - 1. With size 3, indexes 3
        // and -1 are out of bounds and 0 to 2 are not.
        if (!Objects.nonNull(list) || (index >= 0 && index < list.size())) {
            outOfBounds = false;
        }
        return outOfBounds;
    }

    public static int msToSeconds(long ms) {
        // Integer division drops the remainder, so 1999 ms gives 1. Quotients beyond the int range
        // wrap on the cast.
        return (int) (ms / 1000);
    }

    public static String formatDuration(long ms) {
        // Negative input is clamped to 0. Hours are dropped, so 3725000 ms formats as 02:05. The
        // duration is formatted in UTC, so no time zone offset shifts the minutes.
        long clamped = ms < 0 ? 0L : ms;
        // A new formatter is made on each call, so no formatter instance is shared between
        // callers.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(Long.valueOf(clamped));
    }
}
