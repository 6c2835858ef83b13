package app.reading.core.play.record;

import content.PlayContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Both lists start empty, so neither is null after construction.
 * items holds the contents still to play; playRecords the contents next() took, oldest first, the
 * last one being the one that plays.
 */
public class PlayRecordLists {
    public List<PlayContent> playRecords = new ArrayList<>();
    public List<PlayContent> items = new ArrayList<>();

    /**
     * Takes the head of the queue and keeps it as the content that plays.
     */
    public Optional<PlayContent> next() {
        if (items.isEmpty()) {
            return Optional.empty();
        }
        PlayContent content = items.remove(0);
        playRecords.add(content);
        return Optional.ofNullable(content);
    }

    /**
     * Steps the queue back one: the content next() took last returns to the head of the queue.
     */
    public void rollback() {
        if (playRecords.isEmpty()) {
            return;
        }
        items.add(0, playRecords.remove(playRecords.size() - 1));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * True when a content was taken before the one that plays.
     */
    public boolean canPlayPrevious() {
        return playRecords.size() > 1;
    }

    public void clear() {
        playRecords.clear();
        items.clear();
    }
}
