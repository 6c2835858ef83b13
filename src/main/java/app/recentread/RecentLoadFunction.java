/*
 * Does the recent-read load as the map step of RecentLoadLiveData.loadRecent, on the I/O
 * scheduler. It clears the stored recent-read rows, fetches play records, then requests book
 * details in pages of 32 ids and writes each page to the database with the records and pushed
 * times. It reports only by posting integer statuses to liveData, which loadRecent passes as the
 * view model itself: 2 without network, 5 when no records come back, 3 after every page is stored.
 * An exception thrown here reaches the onErrorReturn handler instead.
 */
package app.recentread;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookDetailResponseEntity;
import com.huawei.meldevik.corerepository.entity.BookInfoEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordRequestEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordResponseEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfo;

import app.meldevik.AppUtils;
import app.paging.BookPairUtils;
import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class RecentLoadFunction implements Function {
    public final RecentLoadLiveData viewModel;
    public final MutableLiveData liveData;

    public RecentLoadFunction(RecentLoadLiveData viewModel, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }


    @Override
    public Object apply(Object bookCloudApi) throws IOException {
        //先清空所有最近阅读相关的数据
        MeldeVikDatabase database = MeldeVikDatabase.getInstance();
        // Clearing comes first and happens whatever follows, so with no network or no records the
        // table stays empty rather than keeping old rows.
        database.getBookShelfDao().clearRecentRead();

        if (AppUtils.isNetworkAvailable()) {
            Logger.log(Log.VERBOSE, "RecentLoadLiveData", "query recent read book list!");

            PlayRecordRequestEntity playRecordRequest = new PlayRecordRequestEntity();
            playRecordRequest.setCategory("2");
            playRecordRequest.setLastVersion("0");

            BaseResponseBodyEntity<PlayRecordResponseEntity> response =
                    viewModel.source.queryPlayRecordsSync(playRecordRequest);
            AppUtils.reportGetInterfaceEvent(7, response.getRetCode());
            PlayRecordResponseEntity responseBody = response.getData();
            List<BookRecentRead> recentReads;
            // A null body, a null list or an empty list all lead to the empty branch and status 5.
            if (responseBody == null || responseBody.getPlayRecordEntityList() == null
                    || responseBody.getPlayRecordEntityList().isEmpty()) {
                recentReads = Collections.emptyList();
            } else {
                recentReads = responseBody.getPlayRecordEntityList().stream()
                        .map(PlayRecordEntity::mapWithNewInstance)
                        .collect(Collectors.toList());
            }

            if (!recentReads.isEmpty()) {
                //请求书籍详细信息
                List<String> bookIds = recentReads.stream()
                        .map(BookRecentRead::getBookId)
                        .collect(Collectors.toList());

                // The page count rounds up: 70 ids give (70 + 31) / 32 = 3 pages, whose offsets 0,
                // 32 and 64 yield pages of 32, 32 and 6 ids. The parallel stream still collects
                // them in order.
                List<List<String>> bookPages = IntStream.range(
                        0, (bookIds.size() + 32 - 1) / 32)
                        .map(PageOffsetOperator.INSTANCE)
                        .parallel()
                        .mapToObj(new BookIdPager(bookIds))
                        .collect(Collectors.toList());

                Logger.log(Log.VERBOSE, "RecentLoadLiveData", "start request detail!");
                // Pushed times are fetched once and reused for every page.
                List<PushedTimeInfo> pushedTimeInfoList = BookPairUtils.fetchAllPushedTimes();
                for (List<String> bookPage : bookPages) {
                    BookDetailRequestEntity bookDetailRequest = new BookDetailRequestEntity();
                    bookDetailRequest.setBookId(bookPage);
                    BaseResponseBodyEntity<BookDetailResponseEntity> detailResponse =
                            viewModel.source.queryBookDetailSync(bookDetailRequest);
                    AppUtils.reportGetInterfaceEvent(1, detailResponse.getRetCode());
                    BookDetailResponseEntity data = detailResponse.getData();
                    List bookInfos = data.getBookInfo()
                            .stream().map(BookInfoEntity::mapWithNewInstance)
                            .collect(Collectors.toList());
                    // Each page is written as soon as its details arrive, so an exception on a
                    // later page leaves the earlier pages stored while the error handler posts its
                    // own status.
                    MeldeVikDatabase.getInstance().getBookShelfDao()
                            .updateRecentReadBooks(bookInfos, recentReads, pushedTimeInfoList);
                }
                Logger.log(Log.VERBOSE, "RecentLoadLiveData", "end request detail!");
                // Posted only after the loop, so 3 means every page was written.
                liveData.postValue(3);
                Logger.log(Log.VERBOSE, "RecentLoadLiveData", "start");
            } else {
                liveData.postValue(5);
            }
        } else {
            liveData.postValue(2);
        }
        
        // The return value only satisfies map; loadRecent subscribes without reading it.
        return viewModel.source;
    }
}
