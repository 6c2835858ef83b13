/*
 * Holds one page of pushed-book results: a hasNextPage int and a list of ContentPushInfo entries.
 * Each entry has a book id, the last pushing user's id, and the first and last push times as
 * strings. An entry turns itself into database objects in two ways: mapNewInstance builds a
 * PushedBookInfo from all four fields, and mapNewPushedTime builds a PushedTimeInfo from only the
 * book id and the last push time.
 */
package com.huawei.meldevik.corerepository.entity;

import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfo;

import java.util.List;

/**
 * 推送书籍信息实体类
 */
public class PushedBookResponseEntity {
    /**
     * getHasNextPage is meant to be compared against these two values, but nothing here forces
     * hasNextPage to be one of them.
     */
    public static final int HAS_NEXT_PAGE = 1;
    public static final int NO_NEXT_PAGE = 0;

    /**
     * Defaults to 0, which equals NO_NEXT_PAGE, so a response that leaves it unset reads as having
     * no further page.
     */
    private int hasNextPage;

    private List<ContentPushInfo> contentList;



    public List<ContentPushInfo> getContentList() {
        return contentList;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setContentList(List<ContentPushInfo> contentList) {
        this.contentList = contentList;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Being static, it can be built without an enclosing PushedBookResponseEntity instance.
     */
    public static class ContentPushInfo {
        private String bookId;
        private String lastPushUserId;
        private String firstPushTime;
        private String lastPushTime;

        public String getBookId() {
            return bookId;
        }

        public String getFirstPushTime() {
            return firstPushTime;
        }

        public String getLastPushTime() {
            return lastPushTime;
        }

        public String getLastPushUserId() {
            return lastPushUserId;
        }

        /**
         * 生成推送书籍信息实体类
         *
         * @return  pushedBookInfo
         */
        public PushedBookInfo mapNewInstance() {
            // The arguments go in the order bookId, lastPushUserId, firstPushTime, lastPushTime.
            // All four are strings, so swapping two of them would still compile but store the
            // wrong values.
            return new PushedBookInfo(bookId, lastPushUserId, firstPushTime, lastPushTime);
        }

        /**
         * 生成实体类
         *
         * @return pushedTimeInfo
         */
        public PushedTimeInfo mapNewPushedTime() {
            // Uses only bookId and lastPushTime, so firstPushTime and lastPushUserId do not reach
            // PushedTimeInfo.
            return new PushedTimeInfo(bookId, lastPushTime);
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setFirstPushTime(String firstPushTime) {
            this.firstPushTime = firstPushTime;
        }

        public void setLastPushTime(String lastPushTime) {
            this.lastPushTime = lastPushTime;
        }

        public void setLastPushUserId(String lastPushUserId) {
            this.lastPushUserId = lastPushUserId;
        }

        @Override
        public String toString() {
            return new StringBuilder("ContentPushInfo{").append("bookId='")
                .append(bookId)
                .append('\'')
                .append(", lastPushUserId='")
                .append(lastPushUserId)
                .append('\'')
                .append(", firstPushTime='")
                .append(firstPushTime)
                .append('\'')
                .append(", lastPushTime='")
                .append(lastPushTime)
                .append('\'')
                .append('}')
                .toString();
        }
    }
}
