/*
 * Wraps one shared Gson instance. fromJson turns malformed JSON into a logged error and a null
 * result instead of an exception, so callers must check for null.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

    public static Gson gson = new Gson();

    /**
     * 将json字符串转为实体对象
     */
    public static <T> T fromJson(String message, Class<T> clazz) {
        if (gson != null) {
            try {
                return gson.fromJson(message, clazz);
            } catch (JsonSyntaxException e) {
                Logger.log(5, "GsonUtil", "gsonToBean. JsonSyntaxException");
            }
        }
        return null;
    }
}
