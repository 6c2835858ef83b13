/*
 * Removes a given PlayContent from the store's list; record() uses it to drop an earlier entry
 * with the same playId.
 */
package app.reading.core.play.record;

import content.PlayContent;

import java.util.function.Consumer;

public final class PlayRecordRemover implements Consumer {
    public final PlayRecordStore store;

    public PlayRecordRemover(PlayRecordStore store) {
        this.store = store;
    }

    @Override
    public final void accept(Object obj) {
        // List.remove(Object) drops only the first element equal to the argument.
        this.store.records.remove((PlayContent) obj);
    }
}
