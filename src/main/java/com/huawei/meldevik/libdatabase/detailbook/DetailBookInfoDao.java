package com.huawei.meldevik.libdatabase.detailbook;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.Optional;

/**
 * Several rows may share a book ID; queryDetailBookById returns only one, and none gives an empty
 * Optional.
 */
public interface DetailBookInfoDao {

    /**
     * 插入书籍详情
     *
     * @param detailBookInfo 详情实体
     * @return 插入行的ID
     */
    long insertDetailBookInfo(DetailBookInfo detailBookInfo);

    /**
     * 根据书籍ID查询书籍详情
     *
     * @param bookId 书籍ID
     * @return 对应书籍的查询结果
     */
    Flowable<Optional<DetailBookInfo>> queryDetailBookById(String bookId);

    /**
     * 查询书籍详情
     *
     * @return 查询结果
     */
    Flowable<List<DetailBookInfo>> queryDetailBookInfo();

}
