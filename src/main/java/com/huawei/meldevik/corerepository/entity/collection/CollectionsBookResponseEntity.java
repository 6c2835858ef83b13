/*
 * Response of a collection sync, made of a list of Favorite records and a lastVersion string. Each
 * Favorite holds one record's content, source, provider and timestamp fields. toBookCollection
 * maps a Favorite onto the BookCollection type from the bookshelf database package. Only
 * contentId, withdrew and createTime carry over in that mapping; category, name, source and
 * provider fields stay in the response object.
 */
package com.huawei.meldevik.corerepository.entity.collection;

import com.huawei.meldevik.libdatabase.bookshelf.BookCollection;

import java.util.List;

public class CollectionsBookResponseEntity {
    /**
     * favorites
     */
    private List<Favorite> favorites;

    /**
     * 最后同步版本
     */
    private String lastVersion;

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    /**
     * One favorite record; each field is null or 0 until its setter runs.
     */
    public static class Favorite {
        private String category;

        private String contentId;

        private String contentName;

        /**
         * createTime is a long and createTimeUTC is a separate string; only the long is copied
         * into BookCollection.
         */
        private long createTime;

        private String createTimeUTC;

        private String sourceId;

        private int sourceType;

        private String spContentId;

        private String spId;

        /**
         * Copied unchanged into BookCollection.setWithdrew; this class gives its values no
         * meaning.
         */
        private int withdrew;

        public String getCategory() {
            return category;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateTimeUTC() {
            return createTimeUTC;
        }

        public String getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getSpContentId() {
            return spContentId;
        }

        public String getSpId() {
            return spId;
        }

        public int getWithdrew() {
            return withdrew;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeUTC(String createTimeUTC) {
            this.createTimeUTC = createTimeUTC;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSpContentId(String spContentId) {
            this.spContentId = spContentId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public void setWithdrew(int withdrew) {
            this.withdrew = withdrew;
        }

        /**
         * Builds a new BookCollection on each call. contentId becomes bookId by direct field
         * assignment, while withdrew and createTime go through setters. Nothing is checked, so a
         * null contentId gives a null bookId.
         */
        public BookCollection toBookCollection() {
            BookCollection bookCollection = new BookCollection();
            bookCollection.bookId = contentId;
            bookCollection.setWithdrew(withdrew);
            bookCollection.setCreateTime(createTime);
            return bookCollection;
        }
    }
}
