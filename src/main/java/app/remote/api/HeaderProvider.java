/*
 * Supplies three separate header maps; RetrofitFactory and CommonHeaderInterceptor choose among
 * them.
 */
package app.remote.api;

import java.util.HashMap;

/**
 * 网络请求头域配置
 */
public interface HeaderProvider {
    HashMap<String, String> getCommonHeaders();

    HashMap<String, String> getDeviceHeaders();

    HashMap<String, String> getUserHeaders();
}
