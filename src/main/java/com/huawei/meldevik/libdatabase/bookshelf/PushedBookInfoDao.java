package com.huawei.meldevik.libdatabase.bookshelf;

import f.a.d.b.d_2;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface PushedBookInfoDao {
    /**
     * Returns the row id of the stored row; a row that clashes with an existing key replaces it.
     */
    long insertPushedBookInfo(PushedBookInfo pushedBookInfo);

    d_2<List<PushedBookInfo>> queryPushedBookInfo();

    /**
     * The Single fails with EmptyResultSetException when no row has this book id.
     */
    Single<PushedBookInfo> queryPushedBookInfoByBookId(String bookId);

    void updatePushedBookInfo(PushedBookInfo pushedBookInfo);

}
