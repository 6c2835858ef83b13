/*
 * Sends one prepared unlock-chapter push message and reduces the outcome to a RequestResult. The
 * stream value it receives is ignored. Without a network it returns NETWORK_DISCONNECT and sends
 * nothing. Otherwise it fills in the sender's user id and, if known, nickname on the shared
 * request, sends it synchronously, and maps return code 0 to success and anything else to error.
 */
package unlock.request;

import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;

import io.reactivex.rxjava3.functions.Function;

/**
 * UnlockChapterRequester
 */
public final class UnlockChapterRequester implements Function {

    private static final String TAG = "RequestUnlockPresenter";

    public final UnlockChapterPresenter presenter;
    /**
     * The same entity is filled in and sent on each apply, so repeated calls overwrite its user id
     * and sender name.
     */
    public final SendPushMessageEntity request;

    /**
     * Constructor
     * @param presenter UnlockChapterPresenter
     * @param request SendPushMessageEntity
     */
    public UnlockChapterRequester(UnlockChapterPresenter presenter, SendPushMessageEntity request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public Object apply(Object obj) {
        SendPushMessageEntity.RequestResult result;
        // Checked first so no repository or network call is made when offline.
        if (!AppUtils.isNetworkAvailable()) {
            Logger.log(3, TAG, "requestUnlockChapter() network disconnect");
            result = SendPushMessageEntity.RequestResult.NETWORK_DISCONNECT;
        } else {
            request.setUserId(presenter.userRepository.getUserIdValue());
            // When no nickname is found the sender name keeps whatever value the request already
            // had.
            presenter.userRepository.findNickname().ifPresent(senderName -> request.setSenderName(senderName));
            // The call blocks, so this step must run on a thread that may wait on network I/O.
            if (presenter.pushRepository.sendPushMessageSync(request).getRetCode() == 0) {
                Logger.log(3, TAG, "requestUnlockChapter() request success");
                result = SendPushMessageEntity.RequestResult.REQUEST_SUCCESS;
            } else {
                Logger.log(3, TAG, "requestUnlockChapter() request error");
                result = SendPushMessageEntity.RequestResult.REQUEST_ERROR;
            }
        }
        return result;
    }
}
