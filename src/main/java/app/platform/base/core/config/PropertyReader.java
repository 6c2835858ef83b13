package app.platform.base.core.config;

import android.content.Context;

import app.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads one key of a properties file shipped in the app's assets.
 */
public class PropertyReader {
    private static final String TAG = "PropertyReader";

    /**
     * The file is loaded again on every call. A file that cannot be read, or a missing key, gives
     * null.
     */
    public static String readProperty(Context context, String fileName, String key) {
        Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            Logger.log(5, TAG, "read properties file failed");
        }
        return properties.getProperty(key);
    }
}
