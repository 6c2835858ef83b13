/*
 * Two-valued outcome for a collection request, success or error, with no detail attached.
 */
package com.huawei.meldevik.corerepository.entity.collection;

public enum CollectionRequestResult {
    REQUEST_SUCCESS, REQUEST_ERROR
}
