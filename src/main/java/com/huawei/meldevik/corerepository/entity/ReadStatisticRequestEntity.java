package com.huawei.meldevik.corerepository.entity;

/**
 * 获取阅读时长上报的请求体
 *
 */
public class ReadStatisticRequestEntity extends BaseRequestBodyEntity.TokenData {
}
