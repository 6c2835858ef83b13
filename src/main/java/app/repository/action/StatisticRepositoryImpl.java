/*
 * Reads and writes the locally stored read statistic, and requests it from the server. The remote
 * request subscribes on an IO thread and maps every user info emitted by userInfoSource through
 * ReadStatisticMapper, which builds the request and makes the call.
 */
package app.repository.action;

import app.network.api.ServiceProvider;
import app.remote.api.ReadStatisticApi;
import app.repository.BaseRepository;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticResponseEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class StatisticRepositoryImpl extends BaseRepository implements ReadStatisticApi {
    public final ServiceProvider apiService;

    public StatisticRepositoryImpl(ServiceProvider serviceProvider) {
        this.apiService = serviceProvider;
    }

    @Override
    public Single<ReadStatistic> observeReadStatistic() {
        // Returned as the DAO gives it, with no scheduler set here.
        return MeldeVikDatabase.getInstance().getReadStatisticDao().queryReadStatistic();
    }

    @Override
    public Flowable<BaseResponseBodyEntity<ReadStatisticResponseEntity>> requestReadStatistic() {
        Logger.log(3, "StatisticRepositoryImpl", "requestReadStatistic()");
        return this.userInfoSource.observeUserInfo().subscribeOn(Schedulers.io()).flatMap(new ReadStatisticMapper(this));
    }

    @Override
    public void saveReadStatistic(ReadStatistic readStatistic) {
        // Updating and inserting are separate DAO calls, and the caller decides which one applies.
        MeldeVikDatabase.getInstance().getReadStatisticDao().updateReadStatistic(readStatistic);
    }

    @Override
    public void insertReadStatistic(ReadStatistic readStatistic) {
        MeldeVikDatabase.getInstance().getReadStatisticDao().insertReadStatistic(readStatistic);
    }
}
