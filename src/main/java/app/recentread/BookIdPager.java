/*
 * Given a start offset, returns up to 32 ids from bookIds beginning there; an offset at or past
 * the end yields an empty list.
 */
package app.recentread;

import java.util.List;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

/**
 * 简单分页查询书籍id
 */
public final class BookIdPager implements IntFunction<List<String>> {
    public final List<String> bookIds;

    public BookIdPager(List<String> bookIds) {
        this.bookIds = bookIds;
    }

    @Override
    public List<String> apply(int i) {
        return bookIds.stream().skip(i).limit(32).collect(Collectors.toList());
    }
}
