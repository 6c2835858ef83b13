/*
 * Handles the network reading-statistic response on the main thread. It takes the first statistic
 * in the list and shows it when it has any reading time or books; otherwise it hides the statistic
 * area. Shown data is also persisted: it is inserted on the first successful response and saved
 * with id 1 after that, and a preferences flag records which case applies.
 */
package app.bookshelf;

import android.util.Log;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticResponseEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticWrapper;
import com.huawei.meldevik.corerepository.entity.convert.ReadStatisticConvert;
import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;
import app.util.AppPreferences;
import app.util.Logger;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * 获取到网络阅读统计数据对应的Function
 */
public final class StatisticResponseConsumer implements Consumer<BaseResponseBodyEntity> {
    private final BookShelfPresenter presenter;

    public StatisticResponseConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResponseBodyEntity response) {
        // This default applies when the preferences flag has never been written.
        boolean firstTimeRequest = true;
        if (response == null) {
            return;
        }
        Logger.log(Log.DEBUG, "BookShelfPresenter", response.toString());
        List<ReadStatistic> statisticList = null;
        ReadStatisticResponseEntity data;
        if ((data = ((ReadStatisticResponseEntity) response.getData())) != null) {
            statisticList = data.getStatisticList();
        }

        // A null response returns silently, but a null data body or an empty list hides the
        // statistic area.
        if (statisticList != null && statisticList.size() != 0) {
            ReadStatistic statistic = statisticList.get(0);
            Logger.log(Log.DEBUG, "BookShelfPresenter", "request success and data is :%s", statistic.toString());
            // Example: allDuration 0 with bookCount 3 still shows data; both at 0 falls through to
            // hiding with the received count.
            if (statistic.getAllDuration() != 0 || statistic.getBookCount() != 0) {
                ReadStatisticWrapper readStatisticWrapper = new ReadStatisticWrapper();
                ReadStatisticConvert.convertReadStatisticReadingTime(statistic, readStatisticWrapper);
                ReadStatisticConvert.convertBookCount(statistic, readStatisticWrapper);
                ((BookShelfActivity) presenter.view).showStatisticData(readStatisticWrapper);
                firstTimeRequest = AppPreferences.getInstance().preferences.getBoolean("is_first_time_request_statistic_data", firstTimeRequest);
                if (firstTimeRequest) {
                    presenter.statisticRepository.insertReadStatistic(statistic);
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    // Clearing the flag sends later responses to the save path below.
                    appPreferences.editor.putBoolean("is_first_time_request_statistic_data", false);
                    appPreferences.editor.commit();
                    return;
                }
                // Id 1 is set before saving, so each later response is stored under that same id.
                statistic.setId(1);
                presenter.statisticRepository.saveReadStatistic(statistic);
                return;
            }
            ((BookShelfActivity) presenter.view).hideStatisticData(statistic.getReceivedCount());
            return;
        }
        ((BookShelfActivity) presenter.view).hideStatisticData();
    }
}
