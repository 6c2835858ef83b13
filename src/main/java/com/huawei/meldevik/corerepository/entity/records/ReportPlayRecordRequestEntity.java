/*
 * Request body for reporting play records. It adds a list of play records to the token data
 * inherited from BaseRequestBodyEntity.TokenData, and the list is read and written through plain
 * accessors.
 */
package com.huawei.meldevik.corerepository.entity.records;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;

import java.util.List;

public class ReportPlayRecordRequestEntity extends BaseRequestBodyEntity.TokenData {
    private List<PlayRecordEntity> records;

    public List<PlayRecordEntity> getRecords() {
        return records;
    }

    public void setRecords(List<PlayRecordEntity> records) {
        this.records = records;
    }
}
