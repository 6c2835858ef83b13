/*
 * Holds one stored book-details row as a plain value. The constructor fills the book id, cover,
 * name, chapter count and sp id, while id and spBookId keep their defaults until their setters are
 * called.
 */
package com.huawei.meldevik.libdatabase.detailbook;

/**
 * Row of detail_book_info: the details of one book (cover, name, chapter count) from getBookDetail.
 * An id of 0 lets the database assign one on insert.
 */
public class DetailBookInfo {
    public static final String TABLE_NAME = "detail_book_info";

    private int id;

    private String bookId;

    private String spId;

    private String pictureUrl;

    private String bookName;

    private int chapterCount;

    /**
     * This is not a constructor argument, so it stays null until setSpBookId is called.
     */
    private String spBookId;

    /**
     * spId comes last here although it is declared second among the fields, so check argument
     * order at call sites.
     */
    public DetailBookInfo(String bookId, String pictureUrl, String bookName, int chapterCount, String spId) {
        this.bookId = bookId;
        this.pictureUrl = pictureUrl;
        this.bookName = bookName;
        this.chapterCount = chapterCount;
        this.spId = spId;
    }

    public int getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getSpId() {
        return spId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getSpBookId() {
        return spBookId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSpBookId(String spBookId) {
        this.spBookId = spBookId;
    }
}
