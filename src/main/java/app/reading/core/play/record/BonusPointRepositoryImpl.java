/*
 * Holds the Context and a remote API client built from the factory's service provider, and defines
 * the content URI where bonus points are written locally.
 */
package app.reading.core.play.record;

import android.content.Context;
import android.net.Uri;

import app.remote.api.ReadUpToStandardApi;
import app.util.Logger;

import com.support.data.repository.factory.RepositoryFactory;

/**
 * 赠分数据仓库接口实现类
 */
public class BonusPointRepositoryImpl implements BonusPointRepository {
    public final ReadUpToStandardApi remoteSource;
    public final Context context;
    /**
     * BonusPointUpdater updates rows at this URI through the Context's ContentResolver.
     */
    public static final Uri BONUS_POINT_URI = Uri.parse("content://com.huawei.bonuspoint.provide.PointContentProvider/bonusPoint");

    public BonusPointRepositoryImpl(Context context) {
        Logger.log(2, "RepositoryFactory", "getReadUpToStandardRepository%s", Boolean.FALSE);
        // The false passed to the factory matches the false written in the log line above.
        this.remoteSource = new app.repository.action.BonusPointRepositoryImpl(RepositoryFactory.getServiceProvider(false));
        this.context = context;
    }
}
