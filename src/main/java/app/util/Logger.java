/*
 * Logcat wrapper. When arguments are given, the message is formatted with String.format under
 * Locale.ROOT, then split into chunks of at most 1000 characters, with tabs and line separators
 * removed from each chunk. Each chunk is written at the chosen level under the tag prefixed with
 * "MeldeVik-". The d, i, w and e helpers pass levels 2 to 5 to log.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * 日志打印
 */
public class Logger {
    public static void d(String tagName, String msg, Object... target) {
        log(2, tagName, msg, target);
    }

    public static void i(String tagName, String msg, Object... target) {
        log(3, tagName, msg, target);
    }

    public static void w(String tagName, String msg, Object... target) {
        log(4, tagName, msg, target);
    }

    public static void e(String tagName, String msg, Object... target) {
        log(5, tagName, msg, target);
    }

    // 打印日志
    public static void log(int logLevel, String tagName, String msg, Object... target) {
        // A null or empty message is dropped even when arguments are supplied.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String message;
        // 有参数时，格式化日志内容
        if (target != null && target.length > 0) {
            // Locale.ROOT keeps number formatting the same on every device; a pattern that does
            // not fit its arguments makes String.format throw to the caller.
            message = String.format(Locale.ROOT, msg, target);
        } else {
            message = msg;
        }
        // 打印日志
        if (!TextUtils.isEmpty(message)) {
            // 最大分行打印，防止日志长度过长
            int maxLength = 1000;
            while (true) {
                int len = message.length();
                if (len == 0) {
                    break;
                }
                String log;
                // Example: a 2500-character message prints as chunks of 1000, 1000 and 500
                // characters.
                if (len > maxLength) {
                    log = message.substring(0, maxLength);
                    message = message.substring(maxLength);
                } else {
                    log = message;
                    message = "";
                }
                // Stripping happens after the split, so a printed chunk can end up shorter than
                // 1000 characters.
                String newMsg = log.replace("\t", "").replace(System.lineSeparator(), "");
                String tagNamePrefix = "MeldeVik-";
                // 日志级别：1 verbose，2 debug，3 info，4 warn，5 error
                switch(logLevel) {
                    case 3: Log.i(tagNamePrefix + tagName, newMsg);
                        break;
                    case 4: Log.w(tagNamePrefix + tagName, newMsg);
                        break;
                    case 2: Log.d(tagNamePrefix + tagName, newMsg);
                        break;
                    case 1: Log.v(tagNamePrefix + tagName, newMsg);
                        break;
                    case 5: Log.e(tagNamePrefix + tagName, newMsg);
                        break;
                    // Any level outside 1 to 5 is logged at debug.
                    default: Log.d(tagNamePrefix + tagName, newMsg);
                }
            }
        }
    }
}
