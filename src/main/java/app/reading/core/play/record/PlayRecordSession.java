package app.reading.core.play.record;

import com.huawei.readinghabits.libdatabase.playhistory.RecordCount;

import app.remote.api.BookCloudApi;

/**
 * Holds the dao and cloud data source. listener and recordCount start null, and reportedTime
 * starts at 0.
 */
public class PlayRecordSession {
    public final c.t.q dao;
    public final BookCloudApi dataSource;

    public interface Listener{
    }

    public Listener listener;
    public RecordCount recordCount;
    public long reportedTime = 0;

    public PlayRecordSession(c.t.q dao, BookCloudApi dataSource) {
        this.dao = dao;
        this.dataSource = dataSource;
    }
}
