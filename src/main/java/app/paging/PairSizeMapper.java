package app.paging;

import app.bookinfo.BookInfoPair;

import java.util.function.Function;

/**
 * Maps a book info pair to the number of books it holds: 1 when the pair has no second part, else 2
 */
public final class PairSizeMapper implements Function {
    public static final PairSizeMapper INSTANCE = new PairSizeMapper();

    /**
     * Returns a boxed Integer. A non-BookInfoPair throws ClassCastException and null throws
     * NullPointerException.
     */
    @Override
    public final Object apply(Object obj) {
        BookInfoPair pair = (BookInfoPair) obj;
        return pair.second == null ? 1 : 2;
    }
}
