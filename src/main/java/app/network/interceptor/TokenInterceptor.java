package app.network.interceptor;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.support.data.repository.factory.RepositoryFactory;

import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.io.IOException;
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
public class TokenInterceptor implements Interceptor {
    /**
     * Keep these two codes equal to the pair in BaseRequestSubscriber, which drops responses
     * carrying them.
     */
    private static final int TOKEN_INVALID_CODE_1 = 301102;
    private static final int TOKEN_INVALID_CODE_2 = 301101;
    private static final String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request orgRequest = chain.request();
        Response orgResponse = chain.proceed(orgRequest);
        ResponseBody body = orgResponse.body();
        MediaType contentType = body.contentType();
        // Read the whole body as text (BOM or declared charset, UTF-8 otherwise) and close the source
        String content = body.string();
        // The body is consumed and closed from here on, so each return below must carry a rebuilt
        // body or come from a new call.

        BaseResponseBodyEntity<Object> responseBody;
        try {
            responseBody = new Gson().fromJson(content, new TypeToken<BaseResponseBodyEntity<Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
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
        String newToken = RepositoryFactory.getTokenService(false).getTokenResponse().getAccessToken();
        Logger.log(2, TAG, "isExpiredToken true new token gai");
        RequestBody reqBody = orgRequest.body();
        // A request without a body has no token to put the new one in: the first response is
        // returned without a retry, and the renewed token serves the next request.
        if (reqBody == null) {
            return rebuildResponse(orgResponse, contentType, content);
        }
        // The request body is copied into memory so its JSON can be edited.
        Buffer buffer = new Buffer();
        reqBody.writeTo(buffer);
        String jsonStr = buffer.readUtf8();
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
        MediaType bodyContentType = MediaType.get("application/json;charset=UTF-8");
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType1 = bodyContentType;
        if (null != bodyContentType) {
            Charset charset2 = bodyContentType.charset(null);
            if (charset2 == null) {
                MediaType.Companion companion = MediaType.Companion;
                contentType1 = companion.get(bodyContentType + "; charset=utf-8");
            } else {
                charset = charset2;
            }
        }
        byte[] bytes = rC.getBytes(charset);
        byte[] content2 = bytes;
        int byteCount = bytes.length;
        RequestBody body1 = RequestBody.create(content2, contentType1, 0, byteCount);
        // Always sent as POST with the rewritten body, whatever the original method was.
        Request newRequest = orgRequest.newBuilder()
                .headers(orgRequest.headers())
                .method("POST", body1)
                .build();
        // The first response is closed before the retry, and the retried response is returned
        // without being checked here.
        orgResponse.body().close();
        return chain.proceed(newRequest);
    }

    /**
     * Copies every field of response but replaces the body with content, re-encoded in
     * contentType's charset or UTF-8. A negative code, or a null request, protocol or message,
     * throws IllegalStateException.
     */
    public final Response rebuildResponse(Response response, MediaType contentType, String content) {
        Response mockResponse = response;
        MediaType bodyContentType = contentType;
        String content1 = content;
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType1 = bodyContentType;
        if (contentType != null) {
            Charset charset2 = contentType1.charset(null);

            if (charset2 == null) {
                MediaType.Companion companion = MediaType.Companion;
                contentType1 = companion.get(bodyContentType + "; charset=utf-8");
            } else {
                charset = charset2;
            }

        }

        Buffer buffer = new Buffer();
        buffer.writeString(content1, 0, content1.length(), charset);
        // The size counts encoded bytes, not characters, so "é" adds 2 under UTF-8.
        long size = buffer.size();
        ResponseBody body = ResponseBody.create(buffer, contentType1, size);

        return mockResponse.newBuilder().body(body).build();
    }
}
