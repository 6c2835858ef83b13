/*
 * Declares storage operations for ReportRecordHistory rows and their per-date RecordCount totals:
 * single and batch insert, batch delete, a full listing, and lookups by date.
 */
package com.huawei.meldevik.libdatabase.playhistory;

import java.time.LocalDate;
import java.util.List;

public interface ReportRecordDao {
    void insert(ReportRecordHistory record);

    RecordCount getRecordCountByDate(LocalDate date);

    RecordCount getLastRecordDate();

    List<ReportRecordHistory> queryAll();

    void insert(List<ReportRecordHistory> report);

    void delete(List<ReportRecordHistory> report);

    void insertOrUpdate(RecordCount recordCount);
}
