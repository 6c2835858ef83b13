/*
 * Maps a BookInfoPair to how many of its books have withdrew equal to 1: 0, 1 or 2 for two books,
 * and 0 or 1 for one book. It holds no state, so the single INSTANCE can be reused.
 */
package app.paging;

import app.bookinfo.BookInfo;
import app.bookinfo.BookInfoPair;

import java.util.function.Function;

public final class WithdrawnCountMapper implements Function
{
    public static final WithdrawnCountMapper INSTANCE = new WithdrawnCountMapper();

    @Override
    public final Object apply(Object obj)
    {
        BookInfoPair item = (BookInfoPair) obj;
        int withdrawnCount = 0;
        BookInfo left = item.first;
        if (item.second != null)
        {
            BookInfo right = item.second;
            if ((left.withdrew == 1) && (right.withdrew == 1))
            {
                return 2;
            }

            if ((left.withdrew != 1) && (right.withdrew != 1))
            {
                return withdrawnCount;
            }

            // Exactly one of the two books has withdrew equal to 1.
            return 1;
        }

        if (left.withdrew == 1)
        {
            withdrawnCount = 1;
        }

        return withdrawnCount;
    }
}
