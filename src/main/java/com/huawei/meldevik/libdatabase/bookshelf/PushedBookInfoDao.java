/*
 * Declares the storage operations for pushed-book records: inserting one, watching all of them,
 * fetching one by book id, and updating one.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface PushedBookInfoDao {
    long insertPushedBookInfo(PushedBookInfo pushedBookInfo);

    Flowable<List<PushedBookInfo>> queryPushedBookInfo();

    Single<PushedBookInfo> queryPushedBookInfoByBookId(String bookId);

    void updatePushedBookInfo(PushedBookInfo pushedBookInfo);

}
