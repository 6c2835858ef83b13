package chapter.info;

/**
 * bookInfo
 */
public class BookInfo {
    public String bookName;
    public int chapterCount;

    /**
     * Constructor
     * @param name String
     * @param chapterCount int
     */
    public BookInfo(String name, int chapterCount) {
        this.bookName = name;
        this.chapterCount = chapterCount;
    }

    /**
     * toString
     * @return String
     */
    @Override
    public String toString() {
        // Only the name and chapter count are printed.
        return "BookInfo{"
            + ", name='" + bookName + '\'' + ", chapterCount=" + chapterCount
            + '}';
    }
}
