package app.reading.core.play.record;

import android.content.Context;
import android.net.Uri;

import app.reading.core.data.api.BonusPointsDetailAchieveRepository;
import app.reading.core.data.repository.BonusPointsDetailAchieveRepositoryImpl;
import app.util.Logger;

import d.d.a.a.k2.g_2;

/**
 * 赠分数据仓库接口实现类
 */
public class BonusPointRepositoryImpl implements BonusPointRepository {
    public final BonusPointsDetailAchieveRepository api;
    public final Context context;
    /**
     * Content URI of the bonus-point provider; BonusPointUpdater sends every update to it.
     */
    public static final Uri BONUS_POINT_URI = Uri.parse("content://com.huawei.bonuspoint.provide.PointContentProvider/bonusPoint");

    public BonusPointRepositoryImpl(Context context) {
        Logger.log(2, "RepositoryFactory", "getReadUpToStandardRepository%s", Boolean.FALSE);
        // g_2.b must be assigned before the api is built, because the api is constructed from it.
        g_2.b = g_2.H();
        this.api = new BonusPointsDetailAchieveRepositoryImpl(g_2.b);
        this.context = context;
    }
}
