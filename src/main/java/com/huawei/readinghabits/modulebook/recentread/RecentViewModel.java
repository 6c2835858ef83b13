package com.huawei.readinghabits.modulebook.recentread;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModel;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;

import app.bookinfo.BookInfoPair;
import app.paging.BookPairUtils;
import app.recentread.RecentInitializer;
import app.recentread.RecentLoadLiveData;
import app.recentread.RecentReadSource;

import java.util.List;

/**
 * 最近阅读页ViewModel
 *
 * The load status comes from {@link RecentLoadLiveData}, which fills book_recent_read from the
 * server; the rows are the stored recent reads paired two per row.
 */
public class RecentViewModel extends ViewModel {
    public final RecentReadSource pagedSource;

    public RecentViewModel() {
        LiveData<List<BookInfoPair>> items = LiveDataReactiveStreams.fromPublisher(
                MeldeVikDatabase.getInstance().getBookShelfDao().queryRecentBooks()
                        .map(BookPairUtils::pairBooks));
        pagedSource = new RecentReadSource(new RecentInitializer(), new RecentLoadLiveData(), items);
    }
}
