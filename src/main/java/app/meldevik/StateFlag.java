/*
 * Holds one shared atomic flag behind a lazily made singleton. getInstance creates it on the first
 * call without locking, and the flag starts false.
 */
package app.meldevik;

import java.util.concurrent.atomic.AtomicBoolean;

public class StateFlag {
    public static StateFlag instance;
    public AtomicBoolean flag = new AtomicBoolean();

    public static StateFlag getInstance() {
        if (instance == null) {
            instance = new StateFlag();
        }
        return instance;
    }

    public boolean isFlagSet() {
        return this.flag.get();
    }
}
