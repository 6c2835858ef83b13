// Stand-in for the device fault monitor of the watch's system (com.huawei.android.util.IMonitorEx,
// part of the vendor framework). It accepts the events AppUtils reports and does nothing with them.
package com.huawei.android.util;

import java.util.HashMap;
import java.util.Map;

public class IMonitorEx {
    public static EventStreamEx openEventStream(int eventId) {
        return new EventStreamEx(eventId);
    }

    public static boolean sendEvent(EventStreamEx eventStream) {
        return eventStream != null;
    }

    public static void closeEventStream(EventStreamEx eventStream) {
    }

    public static class EventStreamEx {
        private final int eventId;

        private final Map<String, Integer> params = new HashMap<>();

        public EventStreamEx(int eventId) {
            this.eventId = eventId;
        }

        public EventStreamEx setParam(EventStreamEx eventStream, String key, int value) {
            params.put(key, value);
            return this;
        }
    }
}
