/*
 * Logs the reply to the read-complete push message. A retCode of 0 counts as success and any other
 * code as an error. A single shared instance serves every send.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReadCompleteReportConsumer implements Consumer<BaseResponseBodyEntity> {
    public static final ReadCompleteReportConsumer instance = new ReadCompleteReportConsumer();

    @Override
    public final void accept(final BaseResponseBodyEntity responseEntity) {
        if (responseEntity.getRetCode() == 0) {
            Logger.log(Log.DEBUG, "PlayingChapterListPresenter", "report read complete success");
        } else {
            Logger.log(Log.WARN, "PlayingChapterListPresenter", "report read complete error");
        }
    }
}
