package com.huawei.meldevik.corerepository.entity;

/**
 * Payload of syncPushToken. It carries only the access token inherited from TokenData.
 */
public class SyncPushTokenRequestEntity extends BaseRequestBodyEntity.TokenData {
}
