/*
 * Declares a batch insert of push-time records into the pushed_time_info table.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import java.util.List;

public interface PushedTimeInfoDao {
    void insertPushedTimes(List<PushedTimeInfo> pushedTimeInfos);
}
