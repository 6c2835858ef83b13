/*
 * Copies the spBookId from an SpBookIdEntity into the DetailBookInfo given at construction;
 * because this is a raw Consumer, accept throws ClassCastException for any other argument type.
 */
package app.repository.book;

import com.huawei.meldevik.corerepository.entity.SpBookIdEntity;
import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfo;

import java.util.function.Consumer;

public final class SpBookIdConsumer implements Consumer {
    public final DetailBookInfo detailBookInfo;

    @Override
    public final void accept(Object entity) {
        SpBookIdEntity spBookIdEntity = (SpBookIdEntity) entity;
        detailBookInfo.setSpBookId(spBookIdEntity.getSpBookId());
    }

    public SpBookIdConsumer(DetailBookInfo detailBookInfo) {
        this.detailBookInfo = detailBookInfo;
    }
}
