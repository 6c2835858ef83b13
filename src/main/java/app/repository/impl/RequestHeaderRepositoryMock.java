/*
 * Supplies header maps for the HeaderProvider calls. User and device headers are filled with
 * constant values, and common headers come back as an empty map. Each call builds a new HashMap,
 * so a caller may change the map it gets without affecting later calls.
 */
package app.repository.impl;

import app.util.Logger;

import app.remote.api.HeaderProvider;

import java.util.Calendar;
import java.util.HashMap;

public class RequestHeaderRepositoryMock implements HeaderProvider {
    private static final String TAG = "RequestHeaderRepositoryMock";

    @Override
    public HashMap<String, String> getUserHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-appId", "YOUR_APP_ID");
        headers.put("x-deviceInfo", "tw");
        headers.put("x-appVer", "-1");
        headers.put("x-country", "CH");
        headers.put("timestamp", "202101110111");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public HashMap<String, String> getDeviceHeaders() {
        Logger.log(2, TAG, "getChildCloudHeaders mock!");
        HashMap<String, String> headers = new HashMap<>();

        headers.put("x-huid", "1000000000000000001");
        headers.put("x-version", "Nick-AL00 1.3.0.53");
        // The trace id is a fixed prefix followed by the current time in milliseconds, so it is
        // the only header value in this class that differs between calls.
        headers.put("x-traceId", "1000000000000000001-167-" + Calendar.getInstance().getTimeInMillis());
        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    public HashMap<String, String> getCommonHeaders() {
        // An empty map rather than null, so callers can iterate it without a check.
        HashMap<String, String> headers = new HashMap<>();
        return headers;
    }
}
