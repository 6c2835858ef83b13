/*
 * Copies a stored listening record field by field into the entity that ReportRecordUploadMapper
 * uploads, one entity per record.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import java.util.function.Function;

/**
 * Mapper utils used by ReportRecordWorker
 */
public final class RecordToEntityMapper implements Function {

    public static final RecordToEntityMapper INSTANCE = new RecordToEntityMapper();

    /**
     * Map `ReportRecordHistory` to `PlayRecordEntity`.
     */
    @Override
    public final Object apply(Object obj) {
        ReportRecordHistory recordHistory = (ReportRecordHistory) obj;
        // The constructor already receives contentId, spId and spContentId, and the setters below
        // write these three again with the rest. The entity therefore holds the record's values
        // whatever the constructor does with them.
        PlayRecordEntity entity = new PlayRecordEntity(recordHistory.contentId,
                recordHistory.spId, recordHistory.spContentId);

        entity.setContentId(recordHistory.contentId);
        entity.setChapterId(recordHistory.chapterId);
        entity.setSpContentId(recordHistory.spContentId);
        entity.setSpChapterId(recordHistory.spChapterId);
        entity.setCategory(recordHistory.category);
        entity.setSourceType(recordHistory.sourceType);
        entity.setProgress(recordHistory.progress);
        entity.setSpId(recordHistory.spId);
        // Play time and create time are copied unchanged, so a record with playTime 120 yields an
        // entity with playTime 120.
        entity.setPlayTime(recordHistory.playTime);
        entity.setCreateTime(recordHistory.createTime);
        entity.setChapterIndex(recordHistory.chapterIndex);
        entity.setChapterSerial(recordHistory.chapterSerial);

        return entity;
    }
}
