package chapterlist;

/**
 * 目录查询参数
 *
 */
public class ChapterParams {
    /**
     * 图书id
     */
    public final String bookId;

    /**
     * SP id, sent as spId with the rights request
     */
    public final String spId;

    /**
     * SP book id, sent as spBookId with the rights request
     */
    public final String spBookId;

    /**
     * 已请求的数量
     */
    public int loadCount;

    public ChapterParams(String bookId, String spBookId, String spId) {
        this.bookId = bookId;
        this.spId = spId;
        this.spBookId = spBookId;
        // New params start with nothing loaded.
        loadCount = 0;
    }

    /**
     * 根据分页加载的工作成功后
     * 用新的总条目数来创建下一页工作所需参数
     *
     * @param loadCount 已请求的目录数量
     * @return 携带新加载的目录数量的参数
     */
    public ChapterParams withLoadCount(int loadCount) {
        // Returns a copy and leaves this instance unchanged. Example: withLoadCount(40) on params
        // holding 20 yields new params holding 40.
        ChapterParams next = new ChapterParams(bookId, spBookId, spId);
        next.loadCount = loadCount;
        return next;
    }
}
