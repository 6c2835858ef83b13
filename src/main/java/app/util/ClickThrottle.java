/*
 * Global one-second click debounce reached through Holder.INSTANCE. allowClick passes only when at
 * least 1000 ms have passed since the last click it allowed, and rejected clicks do not push the
 * window back.
 */
package app.util;

public class ClickThrottle {
    public long lastTime = 0;

    private ClickThrottle() {
    }

    /**
     * 静态内部类持有单例
     */
    public static class Holder {
        public static final ClickThrottle INSTANCE = new ClickThrottle();
    }

    /**
     * 距上次允许的点击至少间隔1秒才允许点击
     */
    public boolean allowClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime >= 1000) {
            lastTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }
}
