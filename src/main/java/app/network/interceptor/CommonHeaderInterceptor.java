package app.network.interceptor;

import h.o.b.k_2;

import j.a0;
import j.f0;
import j.i0;
import j.j0;
import j.y;
import j.z;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Same steps as HeaderInterceptor, but the headers come from the provider's common set instead of
 * a fixed map.
 */
public final class CommonHeaderInterceptor implements a0 {
    public static final CommonHeaderInterceptor INSTANCE = new CommonHeaderInterceptor();

    @Override // j.a0
    public final j0 a(a0.a chain) {
        j.o0.h.g_2 realChain = (j.o0.h.g_2) chain;
        f0 request = realChain.f;
        Objects.requireNonNull(request);
        k_2.e(request, "request");
        new LinkedHashMap<>();
        z url = request.b;
        String method = request.c;
        i0 body = request.e;
        Map tags;
        // Tags are copied, so the new request never shares the original's map.
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f;
            k_2.e(requestTags, "$this$toMutableMap");
            tags = new LinkedHashMap<>(requestTags);
        }
        y.a headersBuilder = request.d_4.d();
        // Fetched again on every request rather than captured once at construction.
        for (Map.Entry<String, String> entry : d.d.a.a.k2.g_2.F(false).getCommonHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            k_2.e(key, "name");
            k_2.e(value, "value");
            k_2.e(key, "name");
            k_2.e(value, "value");
            y.b_2 headersCompanion = y.f;
            headersCompanion.a(key);
            headersCompanion.b(value, key);
            headersBuilder.d(key);
            headersBuilder.b(key, value);
        }
        // A null url throws IllegalStateException instead of yielding a request.
        if (url != null) {
            y newHeaders = headersBuilder.c();
            byte[] emptyBytes = j.o0.c_2.a_4;
            k_2.e(tags, "$this$toImmutableMap");
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = h.k.i_2.f;
            } else {
                // Non-empty tags are copied and wrapped read-only, so later edits to tags cannot
                // reach the request.
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                k_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return realChain.c(new f0(url, method, newHeaders, body, immutableTags));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
