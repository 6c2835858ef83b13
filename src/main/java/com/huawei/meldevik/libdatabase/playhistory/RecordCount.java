/*
 * Pairs a LocalDate with a long accumulated total; it has no behaviour.
 */
package com.huawei.meldevik.libdatabase.playhistory;

import java.time.LocalDate;

public class RecordCount {
    public LocalDate date;

    public long accumulativeTime;
}
