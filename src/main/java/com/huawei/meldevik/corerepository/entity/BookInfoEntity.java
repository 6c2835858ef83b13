/*
 * Holds one book detail record and converts it into the DetailBookInfo model through
 * mapWithNewInstance. The conversion takes bookId, bookName, sum and spId directly. It derives a
 * cover URL by scanning the picture's square posters with doConditionFilter and sizeFilter. It
 * also hands the first spBookId entry to a SpBookIdConsumer built around the new DetailBookInfo.
 * The remaining fields are plain getters and setters with no checks.
 */
package com.huawei.meldevik.corerepository.entity;

import android.text.TextUtils;

import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfo;

import app.repository.book.SpBookIdConsumer;
import app.util.Logger;

import java.util.List;
import java.util.Optional;

/**
 * 书籍详情实体类 <br>
 *
 */
public class BookInfoEntity
{
    /**
     * Fallback given to DetailBookInfo when no cover URL is found, so the constructor gets the
     * empty string instead of null.
     */
    private static final String EMPTY_PICTURE_URL = "";

    /**
     * Only the first URL of the chosen poster is used.
     */
    private static final int INDEX_DEFAULT_PICTURE = 0;

    /**
     * Log tag for the missing spBookId message.
     */
    private static final String TAG = "BookInfoEntity";

    /**
     * Size codes accepted by sizeFilter and compared without regard to case, so "f" matches as
     * well as "F".
     */
    private static final String URL_PICTURE_F_SIZE = "F";

    private static final String URL_PICTURE_M_SIZE = "M";

    private static final String URL_PICTURE_S_SIZE = "S";

    /**
     * 专辑编号
     */
    private String albumId;

    private int applyType;

    /**
     * 音频语种
     */
    private String audioLanguage;

    /**
     * 音频语种名称
     */
    private String audioLanguageName;

    /**
     * Flag kept as a string, not an int; no values are checked.
     */
    private String beOverFlag;

    /**
     * 作品简介信息
     */
    private String bookDes;

    private int bookFileType;

    /**
     * 作品编号
     */
    private String bookId;

    /**
     * 作品名
     */
    private String bookName;

    private String bookType;

    private String categoryType;

    /**
     * Int flag stored as given; 0 when unset.
     */
    private int childrenLock;

    /**
     * 收藏量
     */
    private long collectNum;

    /**
     * 最后更新时间
     */
    private String lastUpdateTime;

    /**
     * 上下架标识
     */
    private int onOffShelf;

    /**
     * 已付费章节数
     */
    private int paidChapterCount;

    /**
     * 封面/图片
     */
    private PictureEntity picture;

    /**
     * 播放量
     */
    private long playNum;

    /**
     * 播放人数
     */
    private long playUserNum;

    /**
     * 出品国家
     */
    private String productionCountry;

    /**
     * 出版社
     */
    private String publisher;

    /**
     * 购买量
     */
    private long purchaseNum;

    private String ratingId;

    /**
     * 上架时间
     */
    private String releaseDate;

    /**
     * 评分
     */
    private String score;

    /**
     * mapWithNewInstance uses only the first entry; a null or empty list is logged and skipped.
     */
    private List<SpBookIdEntity> spBookId;

    /**
     * Passed straight into DetailBookInfo by mapWithNewInstance.
     */
    private String spId;

    private String spName;

    /**
     * 集数
     */
    private int sum;

    /**
     * 书籍概要
     */
    private String summary;

    /**
     * 系统评分
     */
    private String sysscore;

    /**
     * 模板分类
     */
    private String template;

    /**
     * 作品主题
     */
    private List<String> theme;

    /**
     * Raw string; not parsed here.
     */
    private String updateChapter;

    /**
     * 更新频率
     */
    private String updateFrequency;

    /**
     * Count kept as a string rather than a number; nothing here parses it.
     */
    private String usercount;

    /**
     * 字数
     */
    private String wordage;

    /**
     * 付费标识
     */
    private int isVip;

    /**
     * Builds a new DetailBookInfo on each call. For example, bookId "b1", bookName "N", sum 12,
     * spId "s1" and no picture give a DetailBookInfo with those four values and the picture URL
     * "".
     */
    public DetailBookInfo mapWithNewInstance()
    {
        // getPictureUrl handles a null picture itself, so no check is needed here.
        Optional<String> picUrlStr = getPictureUrl(picture);
        // A missing cover falls back to the empty string rather than null.
        String pictureUrl = picUrlStr.orElse(EMPTY_PICTURE_URL);
        DetailBookInfo detailBookInfo = new DetailBookInfo(bookId, pictureUrl, bookName, sum, spId);
        // The guard keeps the stream from running on a null list. An empty list is also sent to
        // the log branch.
        if (spBookId != null && !spBookId.isEmpty())
        {
            // Only the first element is consumed; what happens to it is up to SpBookIdConsumer.
            spBookId.stream().findFirst().ifPresent(new SpBookIdConsumer(detailBookInfo));
        }
        else
        {
            // A missing spBookId is only logged, and the DetailBookInfo is still returned.
            Logger.log(2, TAG, "can't get spBookId");
        }
        return detailBookInfo;
    }

    /**
     * Returns the first element, in list order, for which the filter returns true, or empty when
     * none does. The list must be non-null, which getPictureUrl checks before calling.
     */
    private static <T> Optional<T> doConditionFilter(List<T> list, ConditionFilter<T> conditionFilter)
    {
        return list.stream().filter((T value) -> conditionFilter.onFilter(value)).findFirst();
    }

    /**
     * Picks the first square poster whose size is F, M or S, in list order and not by size
     * preference, and returns its first URL. Returns empty when the picture, its poster list, the
     * matching poster or its URL list is null or empty. A matching poster with no URLs
     * ends the search, and later posters are not tried.
     */
    private static Optional<String> getPictureUrl(PictureEntity pictureEntity)
    {
        // All three checks must pass before streaming, because calling stream on a null poster
        // list would throw.
        if (pictureEntity != null && pictureEntity.getSquarePoster() != null && !pictureEntity.getSquarePoster().isEmpty())
        {
            // Example: posters sized L, m and F yield the m poster, since it is the first that
            // passes sizeFilter.
            Optional<PictureSquarePosterEntity> squarePoster = doConditionFilter(pictureEntity.getSquarePoster()
                    , (PictureSquarePosterEntity posterEntity) -> sizeFilter(posterEntity));
            // Only assigned inside the present branch; its initial null is never read.
            List<String> urls = null;
            if (squarePoster.isPresent())
            {
                urls = squarePoster.get().getUrl();
                if (urls != null && !urls.isEmpty())
                {
                    // Example: URLs [u1, u2] give u1.
                    return Optional.of(urls.get(INDEX_DEFAULT_PICTURE));
                }
            }
            // Reached when no poster has an accepted size, or when the matched poster's URL list
            // is null or empty.
            return Optional.empty();
        }
        else
        {
            // A null picture, a null poster list or an empty poster list all end here.
            return Optional.empty();
        }
    }

    /**
     * Returns true only for F, M or S in any case. Null or empty sizes fail first, so
     * equalsIgnoreCase never runs on null.
     */
    private static boolean sizeFilter(PictureSquarePosterEntity posterEntity)
    {
        String posterSize = posterEntity.getSize();
        // TextUtils.isEmpty covers both null and "", so the comparisons below never see null.
        if (TextUtils.isEmpty(posterSize))
            return false;
        return posterSize.equalsIgnoreCase(URL_PICTURE_F_SIZE) ||
                posterSize.equalsIgnoreCase(URL_PICTURE_M_SIZE) ||
                posterSize.equalsIgnoreCase(URL_PICTURE_S_SIZE);
    }

    public String getAlbumId()
    {
        return albumId;
    }

    public int getApplyType()
    {
        return applyType;
    }

    public String getAudioLanguage()
    {
        return audioLanguage;
    }

    public String getAudioLanguageName()
    {
        return audioLanguageName;
    }

    public String getBeOverFlag()
    {
        return beOverFlag;
    }

    public String getBookDes()
    {
        return bookDes;
    }

    public int getBookFileType()
    {
        return bookFileType;
    }

    public String getBookId()
    {
        // Passed to DetailBookInfo by mapWithNewInstance; a null value is forwarded as is.
        return bookId;
    }

    public String getBookName()
    {
        // Also forwarded to DetailBookInfo unchanged.
        return bookName;
    }

    public String getBookType()
    {
        return bookType;
    }

    public String getCategoryType()
    {
        return categoryType;
    }

    public int getChildrenLock()
    {
        return childrenLock;
    }

    public long getCollectNum()
    {
        return collectNum;
    }

    public String getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public int getOnOffShelf()
    {
        return onOffShelf;
    }

    public int getPaidChapterCount()
    {
        return paidChapterCount;
    }

    /**
     * Returns the raw picture; mapWithNewInstance reads its URL through getPictureUrl instead.
     */
    public PictureEntity getPicture()
    {
        return picture;
    }

    public long getPlayNum()
    {
        return playNum;
    }

    public long getPlayUserNum()
    {
        return playUserNum;
    }

    public String getProductionCountry()
    {
        return productionCountry;
    }

    public String getPublisher()
    {
        return publisher;
    }

    public long getPurchaseNum()
    {
        return purchaseNum;
    }

    public String getRatingId()
    {
        return ratingId;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public String getScore()
    {
        return score;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this entity and what
     * mapWithNewInstance reads.
     */
    public List<SpBookIdEntity> getSpBookId()
    {
        return spBookId;
    }

    public String getSpId()
    {
        return spId;
    }

    public String getSpName()
    {
        return spName;
    }

    /**
     * Passed to DetailBookInfo as given; 0 when unset.
     */
    public int getSum()
    {
        return sum;
    }

    public String getSummary()
    {
        return summary;
    }

    public String getSysscore()
    {
        return sysscore;
    }

    public String getTemplate()
    {
        return template;
    }

    /**
     * Returns the stored list reference, which is null until setTheme is called.
     */
    public List<String> getTheme()
    {
        return theme;
    }

    public String getUpdateChapter()
    {
        return updateChapter;
    }

    public String getUpdateFrequency()
    {
        return updateFrequency;
    }

    public String getUsercount()
    {
        return usercount;
    }

    public String getWordage()
    {
        return wordage;
    }

    /**
     * Returns the int flag despite the is prefix; setVip writes the same field.
     */
    public int isVip()
    {
        return isVip;
    }

    public void setAlbumId(String albumId)
    {
        this.albumId = albumId;
    }

    public void setApplyType(int applyType)
    {
        this.applyType = applyType;
    }

    public void setAudioLanguage(String audioLanguage)
    {
        this.audioLanguage = audioLanguage;
    }

    public void setAudioLanguageName(String audioLanguageName)
    {
        this.audioLanguageName = audioLanguageName;
    }

    public void setBeOverFlag(String beOverFlag)
    {
        this.beOverFlag = beOverFlag;
    }

    public void setBookDes(String bookDes)
    {
        this.bookDes = bookDes;
    }

    public void setBookFileType(int bookFileType)
    {
        this.bookFileType = bookFileType;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public void setBookName(String bookName)
    {
        this.bookName = bookName;
    }

    public void setBookType(String bookType)
    {
        this.bookType = bookType;
    }

    public void setCategoryType(String categoryType)
    {
        this.categoryType = categoryType;
    }

    public void setChildrenLock(int childrenLock)
    {
        this.childrenLock = childrenLock;
    }

    public void setCollectNum(long collectNum)
    {
        this.collectNum = collectNum;
    }

    public void setLastUpdateTime(String lastUpdateTime)
    {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOnOffShelf(int onOffShelf)
    {
        this.onOffShelf = onOffShelf;
    }

    public void setPaidChapterCount(int paidChapterCount)
    {
        this.paidChapterCount = paidChapterCount;
    }

    /**
     * A null picture is allowed; mapWithNewInstance then uses the empty picture URL.
     */
    public void setPicture(PictureEntity picture)
    {
        this.picture = picture;
    }

    public void setPlayNum(long playNum)
    {
        this.playNum = playNum;
    }

    public void setPlayUserNum(long playUserNum)
    {
        this.playUserNum = playUserNum;
    }

    public void setProductionCountry(String productionCountry)
    {
        this.productionCountry = productionCountry;
    }

    public void setPublisher(String publisher)
    {
        this.publisher = publisher;
    }

    public void setPurchaseNum(long purchaseNum)
    {
        this.purchaseNum = purchaseNum;
    }

    public void setRatingId(String ratingId)
    {
        this.ratingId = ratingId;
    }

    public void setReleaseDate(String releaseDate)
    {
        this.releaseDate = releaseDate;
    }

    public void setScore(String score)
    {
        this.score = score;
    }

    /**
     * Null or an empty list is allowed; mapWithNewInstance then logs instead of using it.
     */
    public void setSpBookId(List<SpBookIdEntity> spBookId)
    {
        this.spBookId = spBookId;
    }

    public void setSpId(String spId)
    {
        this.spId = spId;
    }

    public void setSpName(String spName)
    {
        this.spName = spName;
    }

    public void setSum(int sum)
    {
        this.sum = sum;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setSysscore(String sysscore)
    {
        this.sysscore = sysscore;
    }

    public void setTemplate(String template)
    {
        this.template = template;
    }

    public void setTheme(List<String> theme)
    {
        this.theme = theme;
    }

    public void setUpdateChapter(String updateChapter)
    {
        this.updateChapter = updateChapter;
    }

    public void setUpdateFrequency(String updateFrequency)
    {
        this.updateFrequency = updateFrequency;
    }

    public void setUsercount(String usercount)
    {
        this.usercount = usercount;
    }

    /**
     * Pairs with isVip(); the parameter name differs from the field, but it writes isVip.
     */
    public void setVip(int vip)
    {
        isVip = vip;
    }

    public void setWordage(String wordage)
    {
        this.wordage = wordage;
    }

    @Override
    public String toString()
    {
        // Prints every field. Lists and picture use their own toString, and spBookId and sum are
        // wrapped in quotes like the strings.
        return "BookInfoEntity{" +
                "bookId='" + bookId + '\'' +
                ", spId='" + spId + '\'' +
                ", spName='" + spName + '\'' +
                ", spBookId='" + spBookId +
                '\'' +
                ", bookName='" + bookName + '\'' +
                ", publisher='" + publisher + '\'' +
                ", bookType='" + bookType + '\'' +
                ", ratingId='" + ratingId + '\'' +
                ", summary='" + summary + '\'' +
                ", picture=" + picture +
                ", score='" + score + '\'' +
                ", sysscore='" + sysscore + '\'' +
                ", usercount='" + usercount + '\'' +
                ", albumId='" + albumId + '\'' +
                ", sum='" + sum +
                '\'' +
                ", wordage='" + wordage + '\'' +
                ", beOverFlag='" + beOverFlag + '\'' +
                ", updateChapter='" + updateChapter + '\'' +
                ", bookDes='" + bookDes + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", theme='" + theme + '\'' +
                ", updateFrequency='" + updateFrequency + '\'' +
                ", applyType=" + applyType +
                ", playNum=" + playNum +
                ", playUserNum=" + playUserNum +
                ", collectNum=" + collectNum +
                ", purchaseNum=" + purchaseNum +
                ", productionCountry='" + productionCountry + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", template='" + template + '\'' +
                ", bookFileType=" + bookFileType +
                ", childrenLock=" + childrenLock +
                ", audioLanguage='" + audioLanguage + '\'' +
                ", audioLanguageName='" + audioLanguageName + '\'' +
                ", isVip=" + isVip +
                ", paidChapterCount=" + paidChapterCount +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", onOffShelf=" + onOffShelf +
                '}';
    }

    /**
     * Single-method predicate used by doConditionFilter; getPictureUrl supplies it as a lambda
     * over sizeFilter.
     */
    public interface ConditionFilter<T>
    {
        /**
         * Return true to select the value.
         */
        boolean onFilter(T value);
    }
}
