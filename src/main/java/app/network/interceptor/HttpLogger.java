package app.network.interceptor;

import app.util.Logger;

public class HttpLogger implements j.p0.a.b_2 {
    @Override // j.p0.a.b_2
    public void a(String str) {
        // Every line is logged at level 2 under the HttpLogIntercept tag.
        Logger.log(2, "HttpLogIntercept", str);
    }
}
