/*
 * Acts as an RxJava map step that sends a restore push message. When offline it returns
 * NETWORK_DISCONNECT without touching the entity. Otherwise it fills in the user id and nickname,
 * sends the message synchronously, and maps return code 0 to REQUEST_SUCCESS and any other code to
 * REQUEST_ERROR.
 */
package app.paging;

import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;

import app.meldevik.AppUtils;
import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * Sends the request to restore the book and maps the reply to a request result
 */

public final class RestoreRequestMapper implements Function {
    public final RestorePushPresenter presenter;
    public final SendPushMessageEntity entity;

    /**
     * The upstream value is ignored; the entity passed to the constructor is updated in place on
     * each call.
     */
    @Override
    public final Object apply(Object obj) {
        Objects.requireNonNull(presenter);
        if (!AppUtils.isNetworkAvailable()) {
            Logger.log(3, "RequestRestoreBookPresenter", "requestRestoreBook() network disconnect");

            return SendPushMessageEntity.RequestResult.NETWORK_DISCONNECT;
        } else {
            entity.setUserId(presenter.userService.getUserIdValue());
            // The sender name is overwritten only when findNickname yields a value; otherwise the
            // entity keeps its previous one.
            presenter.userService.findNickname().ifPresent((senderName) -> {
                entity.setSenderName(senderName);
            });
            // The send blocks the current thread, so this step belongs on a background scheduler.
            if (presenter.pushService.sendPushMessageSync(entity).getRetCode() == 0) {
                Logger.log(3, "RequestRestoreBookPresenter", "requestRestoreBook() request success");

                return SendPushMessageEntity.RequestResult.REQUEST_SUCCESS;
            } else {
                Logger.log(3, "RequestRestoreBookPresenter", "requestRestoreBook() request error");

                return SendPushMessageEntity.RequestResult.REQUEST_ERROR;
            }
        }
    }

    public RestoreRequestMapper(RestorePushPresenter presenter, SendPushMessageEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }
}
