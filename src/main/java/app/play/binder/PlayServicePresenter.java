package app.play.binder;

import app.reading.core.play.record.PlayRecordSession;
import app.remote.api.BookCloudApi;
import app.state.AppState;

/**
 * Keeps the given PlayRecordSession as dataSource, and builds stateSubject from false.
 */
public class PlayServicePresenter extends AppState {
    public final PlayRecordSession dataSource;

    public final BookCloudApi stateSubject = d.d.a.a.k2.g_2.D(false);

    public PlayServicePresenter(final PlayerHost service,
                                final PlayRecordSession dataSource) {
        this.dataSource = dataSource;
    }
}
