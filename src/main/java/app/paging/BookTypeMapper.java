package app.paging;

import app.bookinfo.BookInfoPair;

import java.util.function.Function;

/**
 * Maps a book info pair to its book type: 1 when the pair has no second part, else 2
 */
public final class BookTypeMapper implements Function {
    public static final BookTypeMapper INSTANCE = new BookTypeMapper();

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
