package app.reading.core.play.record;

import content.PlayContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, so neither is null after construction.
 */
public class PlayRecordLists {
    public List<PlayContent> playRecords = new ArrayList<>();
    public List<PlayContent> pendingRecords = new ArrayList<>();
}
