package com.huawei.meldevik.libdatabase.playhistory;

import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface PlayHistoryDao {

    /**
     * 保存当前阅读记录：先插入播放历史，再插入最近阅读书籍
     *
     * @param playHistory 当前播放历史实体
     * @param recentRead 当前最近阅读的数据
     */
    default void insertHistoryAndRecent(PlayHistory playHistory, BookRecentRead recentRead) {
        // This body opens no transaction, so if insertRecentReadBook throws, the history row
        // written first stays unless the caller wraps the call in one. The row ID returned by
        // insertPlayerHistory is dropped.
        insertPlayerHistory(playHistory);
        insertRecentReadBook(recentRead);
    }

    /**
     * 插入数据到播放历史的表中
     *
     * @param playHistory 插入播放记录表
     * @return 插入行的ID
     */
    long insertPlayerHistory(PlayHistory playHistory);

    /**
     * 更新播放历史表
     *
     * @param playHistory 当前播放实体
     * @return 更新的行数
     */
    int updatePlayerHistory(PlayHistory playHistory);

    /**
     * 插入最近阅读书籍
     *
     * @param recentRead 最近阅读书籍实体
     */
    void insertRecentReadBook(BookRecentRead recentRead);

    /**
     * 查询播放历史
     *
     * @return 播放历史列表
     */
    Flowable<List<PlayHistory>> queryHistory();

    /**
     * 根据uid查询历史
     *
     * @param uid uid
     * @return PlayHistory
     */
    Flowable<PlayHistory> queryHistoryById(int uid);

    /**
     * 查询最近播放历史
     *
     * @return PlayHistory
     */
    Flowable<PlayHistory> queryRecentHistory();

    /**
     * 加载最后一次章节播放记录
     *
     * @param bookId 书籍ID
     * @return 最后一次播放记录
     */
    Single<PlayHistory> queryLastPlayChapterHistory(String bookId);
}
