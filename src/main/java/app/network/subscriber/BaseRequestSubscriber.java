/*
 * Base subscriber for the Flowable requests that unpacks the BaseResponseBodyEntity envelope and
 * routes it to two callbacks. For each reply it calls onSuccess with the data when retCode is 0,
 * and onRequestFailure with the code and message otherwise. A stream error reaches
 * onRequestFailure with -1 and the exception message. A null reply or either token-invalid code is
 * only logged, so neither callback runs for it.
 */
package app.network.subscriber;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import app.util.Logger;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import org.reactivestreams.Subscription;

public abstract class BaseRequestSubscriber<T> implements FlowableSubscriber<BaseResponseBodyEntity<T>> {
    private static final int TOKEN_INVALID_CODE_1 = 301102;
    private static final int TOKEN_INVALID_CODE_2 = 301101;
    private static final String TAG = "BaseRequestSubscriber";

    @Override
    public void onSubscribe(Subscription subscription) {
        Logger.log(2, TAG, "onSubscribe");
        // Unbounded demand, so every reply is delivered without further request calls.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(BaseResponseBodyEntity<T> responseBody) {
        Logger.log(2, TAG, "onNext");
        if (responseBody == null) {
            Logger.log(2, TAG, "null data");
            return;
        }
        int retCode = responseBody.getRetCode();
        if (retCode == TOKEN_INVALID_CODE_1 || retCode == TOKEN_INVALID_CODE_2) {
            Logger.log(2, TAG, "token invalid");
            return;
        }
        if (retCode == 0) {
            onSuccess(responseBody.getData());
        } else {
            String retMsg = responseBody.getRetMsg();
            Logger.log(2, TAG, "request failure %s %s", retCode, retMsg);
            onRequestFailure(retCode, retMsg);
        }
    }

    @Override
    public void onError(Throwable t) {
        Logger.log(2, TAG, "onError");
        onRequestFailure(-1, t.getMessage());
    }

    @Override
    public void onComplete() {
        Logger.log(2, TAG, "onComplete");
    }

    public abstract void onSuccess(T result);

    public abstract void onRequestFailure(int retCode, String retMsg);
}
