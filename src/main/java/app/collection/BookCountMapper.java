/*
 * RxJava mapping step that stores totals for a list of BookInfoPair on the list's first element.
 * index gets the sum of PairSizeMapper's per-pair values, and offset gets the sum of
 * WithdrawnCountMapper's. The list itself is returned unchanged.
 */
package app.collection;

import app.bookinfo.BookInfoPair;
import app.paging.BookPairUtils;
import app.paging.PairSizeMapper;
import app.paging.WithdrawnCountMapper;
import app.remote.api.BookCloudApi;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.function.BinaryOperator;
import java.util.stream.Stream;

public final class BookCountMapper implements Function {
    public static final BookCountMapper INSTANCE = new BookCountMapper();

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        BookCloudApi cloudApi = BookPairUtils.api;
        // Null or empty lists pass through untouched. For per-pair values 3 and 2, index becomes
        // 5.
        if (list != null && !list.isEmpty()) {
            BookInfoPair firstPair = (BookInfoPair) list.get(0);
            Stream stream = list.stream().map(PairSizeMapper.INSTANCE);
            Integer identity = 0;
            BinaryOperator operator = (BinaryOperator<Integer>) Integer::sum;
            int bookCount = (Integer) stream.reduce(identity, operator);
            int offset = (Integer) list.stream().map(WithdrawnCountMapper.INSTANCE).reduce(Integer.valueOf(0), operator);
            firstPair.index = bookCount;
            firstPair.offset = offset;
        }
        return list;
    }
}
