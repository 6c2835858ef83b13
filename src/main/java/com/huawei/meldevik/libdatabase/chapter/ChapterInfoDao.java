/*
 * Declares inserting one chapter record and observing all chapter records of a book.
 */
package com.huawei.meldevik.libdatabase.chapter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ChapterInfoDao {
    long insertChapterInfo(ChapterDBInfo dbInfo);

    Flowable<List<ChapterDBInfo>> queryPushedChapterInfo(String bookId);

}
