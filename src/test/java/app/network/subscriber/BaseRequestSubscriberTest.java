/*
 * Feeds canned reply envelopes and one stream error into a single anonymous BaseRequestSubscriber
 * whose two callbacks only append a line to a shared list, then compares that whole list in order.
 * JUnit builds a fresh instance per test, so the list starts empty each time.
 */
package app.network.subscriber;

import static org.junit.Assert.assertEquals;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import io.reactivex.rxjava3.core.Flowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The envelope subscriber the player's callbacks extend: retCode 0 hands on the data, the
 * token-invalid codes (left to TokenInterceptor) are dropped, other codes and errors are failures.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestSubscriberTest {
    /**
     * Callbacks land here as text in arrival order, so an extra or missing call changes the list
     * and fails the comparison.
     */
    private final List<String> heard = new ArrayList<>();

    private final BaseRequestSubscriber<String> subscriber = new BaseRequestSubscriber<String>() {
        @Override
        public void onSuccess(String result) {
            heard.add("success " + result);
        }

        @Override
        public void onRequestFailure(int retCode, String retMsg) {
            heard.add("failure " + retCode + " " + retMsg);
        }
    };

    @Test
    public void repliesRouteByRetCode() {
        // fromArray emits synchronously on subscribe, so the list is complete before the assert;
        // only the 0 and 403001 replies leave a line, and 301101 and 301102 leave none.
        Flowable.fromArray(reply(0, "ok", "data"), reply(301101, "token", null), reply(301102, "token", null),
                reply(403001, "no right", null)).subscribe(subscriber);
        assertEquals(List.of("success data", "failure 403001 no right"), heard);
    }

    @Test
    public void errorIsFailureMinusOne() {
        // The exception's message becomes retMsg and the code is -1, giving the single line
        // "failure -1 offline".
        Flowable.<BaseResponseBodyEntity<String>>error(new IOException("offline")).subscribe(subscriber);
        assertEquals(List.of("failure -1 offline"), heard);
    }

    /**
     * Data stays null for the non-zero codes, since only a success hands it on.
     */
    private static BaseResponseBodyEntity<String> reply(int retCode, String retMsg, String data) {
        BaseResponseBodyEntity<String> reply = new BaseResponseBodyEntity<>();
        reply.setRetCode(retCode);
        reply.setRetMsg(retMsg);
        reply.setData(data);
        return reply;
    }
}
