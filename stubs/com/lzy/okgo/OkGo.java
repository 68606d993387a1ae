// Stand-in for OkGo (com.lzy.okgo), the HTTP client the app imports, which no registry serves here.
// Only the members this project calls; the requests themselves go through OkHttp. The system property
// okgo.server (for example http://127.0.0.1:8000) sends every request to that scheme, host and port.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return mainHandler;
    }

    /** Cancels every call still in flight; their callbacks get onError and onFinish. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    /** The url with scheme, host and port taken from okgo.server when that property is set. */
    public static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("okgo.server");
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl local = HttpUrl.get(server);
        return target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }
}
