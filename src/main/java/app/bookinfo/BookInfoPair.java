package app.bookinfo;

import java.util.Objects;

/**
 * 书籍信息封装类
 *
 * 用于封装多个BookInfo信息
 */
public class BookInfoPair {
    public int offset;

    public int index;

    // 封装的第一本书
    public BookInfo first;

    // 封装的第二本书
    public BookInfo second;

    // 只封装一本书
    public BookInfoPair(BookInfo book, int index) {
        this.first = book;
        this.second = null;
    }

    // 封装两本书
    public BookInfoPair(BookInfo firstBook, BookInfo secondBook, int index) {
        this.first = firstBook;
        this.second = secondBook;
    }

    // 重写equals方法
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // This is an exact class match, not instanceof, so a subclass instance never equals a
        // BookInfoPair.
        if (other == null || BookInfoPair.class != other.getClass()) {
            return false;
        }

        BookInfoPair that = (BookInfoPair) other;
        // Only the two books count. A null second book matches another null, and offset and
        // index never affect equality or the hash.
        return Objects.equals(first, that.first) && Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
