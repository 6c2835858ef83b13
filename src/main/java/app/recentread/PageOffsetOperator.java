/*
 * Maps a page index to its start offset, BASE_INDEX + i * 32; page 2 gives 64.
 */
package app.recentread;

import java.util.function.IntUnaryOperator;

/**
 * 页数单调递增
 */
public final class PageOffsetOperator implements IntUnaryOperator {
    public static final PageOffsetOperator INSTANCE = new PageOffsetOperator();

    @Override
    public int applyAsInt(int i) {
        return RecentLoadLiveData.BASE_INDEX + i * 32;
    }
}
