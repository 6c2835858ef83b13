/*
 * Converts between a LocalDate and its epoch-day count as a long; fromLocalDate throws on a null
 * date.
 */
package com.huawei.meldevik.libdatabase;

import java.time.LocalDate;

public class Converters {
    public static long fromLocalDate(LocalDate value) {
        return value.toEpochDay();
    }

    public static LocalDate toLocalDate(long epochDay) {
        return LocalDate.ofEpochDay(epochDay);
    }
}
