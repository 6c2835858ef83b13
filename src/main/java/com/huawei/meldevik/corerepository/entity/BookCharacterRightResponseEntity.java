/*
 * Result of the chapter rights request, holding one UserBookRight record. UserBookRight is a flat
 * holder of ids, an end time string, an int overdue flag and several int and string codes. The
 * codes are stored as given, and nothing in either class parses endTime or chapterRights.
 */
package com.huawei.meldevik.corerepository.entity;

/**
 * 章节权益返回实体类 <br>
 *
 */
public class BookCharacterRightResponseEntity
{
    /**
     * Null until set; toString then prints userBookRight=null.
     */
    private UserBookRight userBookRight;

    public UserBookRight getUserBookRight()
    {
        return userBookRight;
    }

    public void setUserBookRight(UserBookRight userBookRight)
    {
        this.userBookRight = userBookRight;
    }

    @Override
    public String toString()
    {
        return "BookCharacterRightResponseEntity{" +
                "userBookRight=" + userBookRight +
                '}';
    }

    /**
     * Nested holder for one rights record. Its fields stay null or 0 until set, and no setter
     * checks its input.
     */
    public static class UserBookRight
    {
        /**
         * 作品编号
         */
        private String bookId;

        /**
         * Kept as one raw string; this class does no splitting or parsing.
         */
        private String chapterRights;

        /**
         * 权益到期时间
         */
        private String endTime;

        /**
         * 是否是过期的权益
         */
        private int isOverdue;

        /**
         * Int code stored as given; 0 when unset.
         */
        private int rightCatalog;

        private String spBookId;

        private String spId;

        /**
         * Int code stored as given; 0 when unset.
         */
        private int type;

        public String getBookId()
        {
            return bookId;
        }

        public String getChapterRights()
        {
            return chapterRights;
        }

        public String getEndTime()
        {
            return endTime;
        }

        /**
         * Int flag, not a boolean, so callers compare the value themselves.
         */
        public int getIsOverdue()
        {
            return isOverdue;
        }

        public int getRightCatalog()
        {
            return rightCatalog;
        }

        public String getSpBookId()
        {
            return spBookId;
        }

        public String getSpId()
        {
            return spId;
        }

        public int getType()
        {
            return type;
        }

        public void setBookId(String bookId)
        {
            this.bookId = bookId;
        }

        public void setChapterRights(String chapterRights)
        {
            this.chapterRights = chapterRights;
        }

        /**
         * Stored as a string with no format check, so any text is accepted.
         */
        public void setEndTime(String endTime)
        {
            this.endTime = endTime;
        }

        public void setIsOverdue(int isOverdue)
        {
            this.isOverdue = isOverdue;
        }

        public void setRightCatalog(int rightCatalog)
        {
            this.rightCatalog = rightCatalog;
        }

        public void setSpBookId(String spBookId)
        {
            this.spBookId = spBookId;
        }

        public void setSpId(String spId)
        {
            this.spId = spId;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        @Override
        public String toString()
        {
            // Prints every field. Strings are quoted and ints bare, so a null string appears as
            // 'null' inside quotes, for example spId='null'.
            return "UserBookRight{" +
                    "rightCatalog=" + rightCatalog +
                    ", spId='" + spId + '\'' +
                    ", spBookId='" + spBookId + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", isOverdue=" + isOverdue +
                    ", type=" + type +
                    ", chapterRights='" + chapterRights + '\'' +
                    ", bookId='" + bookId + '\'' +
                    '}';
        }
    }
}
