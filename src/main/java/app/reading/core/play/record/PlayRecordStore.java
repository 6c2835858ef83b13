/*
 * Keeps play contents newest first in a plain ArrayList. record() moves a content to the head,
 * findById scans from the head and returns the first match, and peekFirst reads the head without
 * removing it.
 */
package app.reading.core.play.record;

import android.content.Context;
import android.text.TextUtils;

import content.PlayContent;

import app.meldevik.AppUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PlayRecordStore {

    public List<PlayContent> records = new ArrayList<>();

    /**
     * 获取第一条，不删除
     */
    public Optional<PlayContent> peekFirst() {
        if (records.isEmpty()) {
            return Optional.empty();
        }

        if (AppUtils.isIndexOutOfBounds(records, 0)) {
            Logger.log(4, "PlayRecord", "Out of mPlayRecords range: position: %d, size: %d",
                    0, records.size());
            return Optional.empty();
        }

        PlayContent content = records.get(0);
        // A null head gives an empty result, since Optional.of throws on null.
        if (content == null) {
            return Optional.empty();
        }
        return Optional.of(content);
    }

    /**
     * Find play-record by playId
     */
    public Optional<PlayContent> findById(String playId) {
        for (PlayContent record: records) {
            // TextUtils.equals treats two nulls as equal, so a null playId matches the first
            // record whose playId is also null.
            if (TextUtils.equals(playId, record.playId)) {
                return Optional.of(record);
            }
        }

        return Optional.empty();
    }

    /**
     * Puts the content at the head, dropping an earlier record with the same playId.
     */
    public void record(PlayContent content) {
        // Removing before inserting at the head keeps one entry per playId when contents are added
        // only here; for example, recording A into [B, A] gives [A, B].
        findById(content.playId).ifPresent(new PlayRecordRemover(this));
        records.add(0, content);
    }

    public PlayRecordStore(Context context) {
    }
}
