package chapterlist;

import app.play.binder.PlayBinder;

import java.util.Optional;

public class ChapterSourceHolder {

    public static ChapterSourceHolder instance;

    public PlayBinder source;

    /**
     * The holder is created lazily on first call. source stays null until assigned, so getSource()
     * is empty before then.
     */
    public static ChapterSourceHolder getInstance() {
        if (instance == null) {
            instance = new ChapterSourceHolder();
        }
        return instance;
    }

    public Optional<PlayBinder> getSource() {
        if (this.source == null) {
            return Optional.empty();
        }
        return Optional.of(this.source);
    }
}
