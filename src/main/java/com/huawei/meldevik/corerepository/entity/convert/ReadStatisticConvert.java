/*
 * Turns raw ReadStatistic numbers into display values on a ReadStatisticWrapper: a book count, and
 * a reading time in hours with at most one decimal. Both conversions switch to units of ten
 * thousand at 10000 and use numberRoundingForThousand for a carry of 0 or 1. The static methods
 * write straight into the wrapper's fields.
 */
package com.huawei.meldevik.corerepository.entity.convert;

import com.huawei.meldevik.corerepository.entity.ReadStatisticWrapper;
import com.huawei.meldevik.libdatabase.statistic.ReadStatistic;

import java.math.BigDecimal;

public class ReadStatisticConvert {
    private static final int TENTH_HOUR_MINUTES = 6;

    private static final int TIME_CARRY = 60;

    private static final int CARRY_NUMBER = 5;

    private static final int ROUNDING_MODE = 4;

    private static final int TEN_THOUSAND = 10000;

    private static final int THOUSAND = 1000;

    private static final int HUNDRED = 100;

    private static final float MIN_READING_TIME_DISPLAY = 0.1f;

    private static final int READING_TIME_1000_HOURS = 1000;

    /**
     * 数目达到10000时以万为单位取整，并加上 numberRoundingForThousand 得出的进位
     *
     * @param bookCountStatistic 接受书籍数目
     * @param wrapper 包装类
     */
    public static void convertBookCount(ReadStatistic bookCountStatistic,
                                        ReadStatisticWrapper wrapper) {
        int bookCount = bookCountStatistic.getBookCount();
        wrapper.setReceivedCount(bookCountStatistic.getReceivedCount());
        // Counts below 10000 are shown unchanged. For 15600 the other branch runs: integer
        // division gives 1, the carry is 1, so the result is 2.0.
        if (bookCount < TEN_THOUSAND) {
            wrapper.bookCount = bookCount;
        } else {
            float tenThousands = bookCount / TEN_THOUSAND;
            float carry = numberRoundingForThousand(bookCount);
            wrapper.bookCount = tenThousands + carry;
        }
    }

    public static void convertReadStatisticReadingTime(ReadStatistic readStatistic,
                                                       ReadStatisticWrapper readStatisticWrapper) {
        float readingTimeData;
        // allDuration is treated as minutes; 150 gives hours 2 and remainingMinutes 30, so the
        // second branch yields 2.5.
        int allDuration = readStatistic.getAllDuration();
        int hours = allDuration / TIME_CARRY;
        int remainingMinutes = allDuration % TIME_CARRY;
        // Under an hour, 1 to 6 minutes show the 0.1 floor and 45 minutes gives 0.75, rounded to
        // 0.8. A total of 0 falls through to the hours < 10000 branch and yields 0.
        if (hours == 0 && remainingMinutes > 0) {
            if (remainingMinutes <= TENTH_HOUR_MINUTES) {
                readingTimeData = MIN_READING_TIME_DISPLAY;
            } else {
                float value = remainingMinutes / (float) TIME_CARRY;
                readingTimeData = formatDecimal(value);
            }
        } else if (hours > 0 && hours < READING_TIME_1000_HOURS) {
            float inputValue = hours + remainingMinutes / (float) TIME_CARRY;
            readingTimeData = formatDecimal(inputValue);
        } else if (hours < TEN_THOUSAND) {
            readingTimeData = hours;
        } else {
            // 规则同 convertBookCount 中描述.
            float tenThousand = hours / TEN_THOUSAND;
            float thousand = numberRoundingForThousand(hours);
            readingTimeData = tenThousand + thousand;
        }
        readStatisticWrapper.readingTimeData = readingTimeData;
    }

    /**
     * 对小时数四舍五入保留一位小数
     *
     * @param value 待处理的数据
     * @return 保留一位小数后的值
     */
    private static float formatDecimal(float value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        // HALF_UP at scale 1 keeps one decimal, so 2.25 becomes 2.3.
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * 处理时间或书本数目超过10000时的进位
     *
     * @param readStatisticNumber 时间或书籍数目
     * @return 需要进位时为1，否则为0
     */
    private static float numberRoundingForThousand(int readStatisticNumber) {
        // Digits are isolated by integer division. For 12300, tenThousand is 1, thousand is 12 -
        // 10 = 2 and hundred is 123 - 100 - 20 = 3; the sum 5 is not above CARRY_NUMBER, so there
        // is no carry. For 10600 the sum is 6, so the carry is 1.
        int tenThousand = readStatisticNumber / TEN_THOUSAND;
        int thousand = readStatisticNumber / THOUSAND - tenThousand * 10;
        int hundred = readStatisticNumber / HUNDRED - tenThousand * HUNDRED - thousand * 10;
        if (hundred + thousand > CARRY_NUMBER) {
            return 1.0f;
        }
        return 0.0f;
    }
}
