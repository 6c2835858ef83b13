package com.huawei.meldevik.libdatabase.chapter;

import f.a.d.b.d_2;

import java.util.List;

public interface ChapterInfoDao {
    long insertChapterInfo(ChapterDBInfo dbInfo);

    /**
     * Every stored chapter of one book; a null bookId matches none.
     */
    d_2<List<ChapterDBInfo>> queryPushedChapterInfo(String bookId);

}
