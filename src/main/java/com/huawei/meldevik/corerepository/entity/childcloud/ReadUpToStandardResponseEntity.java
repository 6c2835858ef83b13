/*
 * Response type that adds no fields to ChildCloudBaseResponseEntity and only overrides toString
 * with a StringJoiner, yielding e.g. ReadUpToStandardResponseEntity[traceId='t1', resultCode=0,
 * resultDesc='ok']. It relies on traceId, resultCode and resultDesc being visible from the base
 * class.
 */
package com.huawei.meldevik.corerepository.entity.childcloud;

import com.huawei.meldevik.corerepository.entity.childcloud.common.ChildCloudBaseResponseEntity;

import java.util.StringJoiner;

public class ReadUpToStandardResponseEntity extends ChildCloudBaseResponseEntity {
    @Override
    public String toString() {
        return new StringJoiner(", ", ReadUpToStandardResponseEntity.class.getSimpleName() + "[", "]")
            .add("traceId='" + traceId + "'")
            .add("resultCode=" + resultCode)
            .add("resultDesc='" + resultDesc + "'")
            .toString();
    }
}
