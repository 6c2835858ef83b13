/*
 * OkHttp interceptor that detects an expired-token reply and replays the request once with a
 * renewed token. It proceeds, reads the whole reply body into a string and tries to parse it as a
 * BaseResponseBodyEntity. If parsing fails, or retCode is neither token-invalid code, it returns a
 * copy of the response with the body rebuilt from that string, because the original body can be
 * read only once. On a token-invalid code it fetches a fresh access token, writes it into the
 * request body's "data" and "userInfo" objects and sends the rewritten POST down the chain,
 * returning that second response unchecked.
 */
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

public class TokenInterceptor implements Interceptor {
    /**
     * retCode values treated as an expired token; BaseRequestSubscriber checks the same two
     * values.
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

        BaseResponseBodyEntity<Object> responseBody;
        try {
            // Gson returns null for empty content, and the nonNull check below treats that as a
            // normal reply.
            responseBody = new Gson().fromJson(content, new TypeToken<BaseResponseBodyEntity<Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            Logger.log(2, TAG, "JsonSyntaxException parse response error");
            return rebuildResponse(orgResponse, contentType, content);
        }
        boolean isExpiredToken = Objects.nonNull(responseBody) &&
                (responseBody.getRetCode() == TOKEN_INVALID_CODE_1 || responseBody.getRetCode() == TOKEN_INVALID_CODE_2);
        if (!isExpiredToken) {
            return rebuildResponse(orgResponse, contentType, content);
        }
        // The token is renewed before the request body is examined, so it is fetched even when the
        // rewrite below then gives up.
        String newToken = RepositoryFactory.getTokenService(false).getTokenResponse().getAccessToken();
        Logger.log(2, TAG, "isExpiredToken true new token gai");
        RequestBody reqBody = orgRequest.body();
        // A request without a body has no token to put the new one in: the first response is
        // returned without a retry, and the renewed token serves the next request.
        if (reqBody == null) {
            return rebuildResponse(orgResponse, contentType, content);
        }
        // The request body is written into a buffer and read back as UTF-8 text so it can be
        // edited as JSON.
        Buffer buffer = new Buffer();
        reqBody.writeTo(buffer);
        String jsonStr = buffer.readUtf8();
        // Put the refreshed token into both "data" and "userInfo" of the original request body
        JSONObject jsonObj = null;
        // getJSONObject throws when "data" or "userInfo" is absent or not an object; the first
        // response is then returned and no retry happens.
        try {
            jsonObj = new JSONObject(jsonStr);
            JSONObject data = jsonObj.getJSONObject("data");
            data.put("accessToken", newToken);
            jsonObj.put("data", data);
            JSONObject userInfo = jsonObj.getJSONObject("userInfo");
            userInfo.put("accessToken", newToken);
            jsonObj.put("userInfo", userInfo);
        } catch (JSONException e) {
            Logger.log(5, TAG, "JSONException reset FAILURE");
            return rebuildResponse(orgResponse, contentType, content);
        }
        String newJson = jsonObj.toString();
        // The media type names UTF-8, so charset(null) returns UTF-8 and the else branch runs:
        // charset stays UTF-8 and the type is used unchanged.
        MediaType bodyContentType = MediaType.get("application/json;charset=UTF-8");
        Charset charset = StandardCharsets.UTF_8;
        MediaType typeWithCharset = bodyContentType;
        if (null != bodyContentType) {
            Charset declaredCharset = bodyContentType.charset(null);
            if (declaredCharset == null) {
                typeWithCharset = MediaType.get(bodyContentType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = newJson.getBytes(charset);
        RequestBody newBody = RequestBody.create(bytes, typeWithCharset, 0, bytes.length);
        // The original headers are kept, and the method is set to POST with the new body.
        Request newRequest = orgRequest.newBuilder()
                .headers(orgRequest.headers())
                .method("POST", newBody)
                .build();
        // Releases the first exchange before the chain is called a second time.
        orgResponse.body().close();
        return chain.proceed(newRequest);
    }

    /**
     * Wraps already-read text in a new body. When contentType names no charset, the text is
     * encoded as UTF-8 and "; charset=utf-8" is appended, so "application/json" becomes
     * "application/json; charset=utf-8". When it names a charset, that charset encodes the text. A
     * null contentType leaves the body untyped and UTF-8 encoded.
     */
    public final Response rebuildResponse(Response response, MediaType contentType, String content) {
        Charset charset = StandardCharsets.UTF_8;
        MediaType typeWithCharset = contentType;
        if (contentType != null) {
            Charset declaredCharset = contentType.charset(null);

            if (declaredCharset == null) {
                typeWithCharset = MediaType.get(contentType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }

        }

        Buffer buffer = new Buffer();
        buffer.writeString(content, 0, content.length(), charset);
        long size = buffer.size();
        ResponseBody body = ResponseBody.create(buffer, typeWithCharset, size);

        return response.newBuilder().body(body).build();
    }
}
