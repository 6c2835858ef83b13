/*
 * Decides what to show from the cached reading statistics. With no cache it requests network data
 * and hides the panel. With a non-zero cache it shows the cached numbers and then refreshes from
 * the network. With an all-zero cache it only hides the panel.
 */
package app.bookshelf;

import com.huawei.meldevik.corerepository.entity.ReadStatisticWrapper;
import com.huawei.meldevik.corerepository.entity.convert.ReadStatisticConvert;
import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class ReadStatisticConsumer implements Consumer {
    public final BookShelfPresenter presenter;

    public ReadStatisticConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        ReadStatistic cachedStatistic = (ReadStatistic) o;
        Objects.requireNonNull(presenter);
        Logger.log(3, "BookShelfPresenter", "onSuccess. Is has cache statistic data");
        // This branch then falls through to hideStatisticData below, so the panel is hidden while
        // the network request runs.
        if (cachedStatistic == null) { // 缓存中无统计数据，获取网络数据
            presenter.requestStatisticFromNetwork();
        } else if (cachedStatistic.getAllDuration() != 0 || cachedStatistic.getBookCount() != 0) { // 缓存中有统计数据，则结果不为空，展示数据
            ReadStatisticWrapper readStatisticWrapper = new ReadStatisticWrapper();
            ReadStatisticConvert.convertReadStatisticReadingTime(cachedStatistic, readStatisticWrapper);
            ReadStatisticConvert.convertBookCount(cachedStatistic, readStatisticWrapper);
            Logger.log(3, "BookShelfPresenter", readStatisticWrapper.toString());
            ((BookShelfActivity) presenter.view).showStatisticData(readStatisticWrapper);
            // 网络请求，更新缓存数据
            presenter.requestStatisticFromNetwork();
            return;
        }
        ((BookShelfActivity) presenter.view).hideStatisticData();
    }
}
