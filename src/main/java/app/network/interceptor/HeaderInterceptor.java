package app.network.interceptor;

import h.o.b.k_2;

import j.a0;
import j.f0;
import j.i0;
import j.j0;
import j.y;
import j.z;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Puts a fixed header map onto every request, and the request's tags and body go into the new
 * request unchanged.
 */
public final class HeaderInterceptor implements a0 {
    /**
     * A raw map: entries are cast to String per request, so a non-String key or value throws
     * ClassCastException then.
     */
    public final HashMap headers;

    public HeaderInterceptor(HashMap hashMap) {
        this.headers = hashMap;
    }

    @Override // j.a0
    public final j0 a(a0.a chain) {
        HashMap hashMap = this.headers;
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
        // HashMap order is unspecified, so the order of the added headers can differ between runs.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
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
            // Empty tags use a shared constant rather than a new copy.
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
