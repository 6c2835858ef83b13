package app.network.interceptor;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import d.d.c.v;

import app.util.Logger;

import j.a0;
import j.b0;
import j.e0;
import j.f0;
import j.h0;
import j.i0;
import j.j0;
import j.k0;
import j.l0;
import j.x;
import j.y;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retries a request once with a new access token when the server answers with either token-invalid
 * code. Every other outcome returns the first response, with its body rebuilt from the text
 * already read.
 */
public class TokenInterceptor implements a0 {
    /**
     * Keep these two codes equal to the pair in BaseRequestSubscriber, which drops responses
     * carrying them.
     */
    private static final int TOKEN_INVALID_CODE_1 = 301102;
    private static final int TOKEN_INVALID_CODE_2 = 301101;
    private static final String TAG = "TokenInterceptor";

    @Override
    public j0 a(a0.a chain) {
        f0 orgRequest = ((j.o0.h.g_2) chain).f;
        j0 orgResponse = ((j.o0.h.g_2) chain).c(orgRequest);
        k0 body = orgResponse.l;
        b0 contentType = body.g();
        // Read the whole body as text (BOM or declared charset, UTF-8 otherwise) and close the source
        k.h_2 source = body.h();
        String content;
        try {
            b0 sourceContentType = body.g();
            Charset sourceCharset;
            if (sourceContentType == null || (sourceCharset = sourceContentType.a(StandardCharsets.UTF_8)) == null) {
                sourceCharset = StandardCharsets.UTF_8;
            }
            content = source.f0(j.o0.c_2.r(source, sourceCharset));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                f.a.d.h.a.l(source, e);
            }
        }
        // The body is consumed and closed from here on, so each return below must carry a rebuilt
        // body or come from a new call.
        f.a.d.h.a.l(source, null);

        BaseResponseBodyEntity<Object> responseBody;
        try {
            responseBody = new d.d.c.i_2().b(content, new d.d.c.d0.a<BaseResponseBodyEntity<Object>>() {
            }.b);
        } catch (v e) {
            // Malformed JSON is not an error here: the response goes back with its text
            // re-wrapped.
            Logger.log(2, TAG, "JsonSyntaxException parse response error");
            return rebuildResponse(orgResponse, contentType, content);
        }
        boolean isExpiredToken = Objects.nonNull(responseBody) &&
                (responseBody.getRetCode() == TOKEN_INVALID_CODE_1 || responseBody.getRetCode() == TOKEN_INVALID_CODE_2);
        if (!isExpiredToken) {
            return rebuildResponse(orgResponse, contentType, content);
        }
        String newToken = d.d.a.a.k2.g_2.J(false).b().getAccessToken();
        Logger.log(2, TAG, "isExpiredToken true new token gai");
        i0 reqBody = orgRequest.e;
        // The request body is copied into memory so its JSON can be edited.
        k.e_2 buffer = new k.e_2();
        reqBody.c(buffer);
        String jsonStr = buffer.n0();
        // Put the refreshed token into both "data" and "userInfo" of the original request body
        JSONObject jsonObj = null;
        // Both "data" and "userInfo" must be JSON objects. If either is missing, getJSONObject
        // throws and the first response is returned without a retry.
        try {
            jsonObj = new JSONObject(jsonStr);
            JSONObject object = jsonObj.getJSONObject("data");
            object.put("accessToken", newToken);
            jsonObj.put("data", object);
            JSONObject userInfo = jsonObj.getJSONObject("userInfo");
            userInfo.put("accessToken", newToken);
            jsonObj.put("userInfo", userInfo);
        } catch (JSONException e) {
            Logger.log(5, TAG, "JSONException reset FAILURE");
            return rebuildResponse(orgResponse, contentType, content);
        }
        String rC = jsonObj.toString();
        // A charset named in the type wins. Otherwise "; charset=utf-8" is appended and UTF-8 is
        // used, the same rule as in rebuildResponse.
        b0 bodyContentType = b0.c.b("application/json;charset=UTF-8");
        Charset charset = StandardCharsets.UTF_8;
        b0 contentType1 = bodyContentType;
        if (null != bodyContentType) {
            Charset charset2 = bodyContentType.a(null);
            if (charset2 == null) {
                b0.a companion = b0.c;
                contentType1 = companion.b(bodyContentType + "; charset=utf-8");
            } else {
                charset = charset2;
            }
        }
        byte[] bytes = rC.getBytes(charset);
        byte[] content2 = bytes;
        int byteCount = bytes.length;
        j.o0.c_2.c(bytes.length, 0, byteCount);
        h0 body1 = new h0(content2, contentType1, byteCount, 0);
        // Always sent as POST with the rewritten body, whatever the original method was.
        f0 newRequest = new f0.a(orgRequest)
                .c(orgRequest.d_4)
                .d("POST", body1)
                .a();
        // The first response is closed before the retry, and the retried response is returned
        // without being checked here.
        orgResponse.l.close();
        return ((j.o0.h.g_2) chain).c(newRequest);
    }

    /**
     * Copies every field of response but replaces the body with content, re-encoded in
     * contentType's charset or UTF-8. A negative code, or a null request, protocol or message,
     * throws IllegalStateException.
     */
    public final j0 rebuildResponse(j0 response, b0 contentType, String content) {
        j0 mockResponse = response;
        b0 bodyContentType = contentType;
        String content1 = content;
        Charset charset = StandardCharsets.UTF_8;
        b0 contentType1 = bodyContentType;
        if (contentType != null) {
            Charset charset2 = contentType1.a(null);

            if (charset2 == null) {
                b0.a companion = b0.c;
                contentType1 = companion.b(bodyContentType + "; charset=utf-8");
            } else {
                charset = charset2;
            }

        }

        k.e_2 buffer = new k.e_2();
        buffer.B0(content1, 0, content1.length(), charset);
        // The size counts encoded bytes, not characters, so "é" adds 2 under UTF-8.
        long size = buffer.g;
        l0 body = new l0(buffer, contentType1, size);

        f0 request = mockResponse.f;
        e0 protocol = mockResponse.g;
        int code = mockResponse.i;
        String message = mockResponse.h_3;
        x handshake = mockResponse.j;
        y.a headers = mockResponse.k.d();
        j0 networkResponse = mockResponse.m;
        j0 cacheResponse = mockResponse.n;
        j0 priorResponse = mockResponse.o;
        long sentRequestAtMillis = mockResponse.p;
        long receivedResponseAtMillis = mockResponse.q;
        j.o0.g.c_2 exchange = mockResponse.r;

        if (code >= 0) {

            if (request != null) {

                if (protocol != null) {

                    if (message != null) {
                        return new j0(request, protocol, message, code,
                                handshake, headers.c(), body, networkResponse, cacheResponse,
                                priorResponse, sentRequestAtMillis, receivedResponseAtMillis,
                                exchange);
                    } else {
                        throw (new IllegalStateException("message == null".toString()));
                    }
                } else {
                    throw (new IllegalStateException("protocol == null".toString()));
                }
            } else {
                throw (new IllegalStateException("request == null".toString()));
            }
        } else {
            String message1 = "code < 0: " + code;
            throw (new IllegalStateException(message1.toString()));
        }
    }
}
