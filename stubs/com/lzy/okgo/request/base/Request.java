// Stand-in for OkGo's base Request (see com.lzy.okgo.OkGo): builds an OkHttp call and hands its
// outcome to the callback on the main looper.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** No cache is kept: the app asks for CacheMode.NO_CACHE, so the cache settings change nothing. */
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = new okhttp3.Request.Builder().url(OkGo.resolve(url)).tag(tag).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    // Any status outside 200–299 fails here. OkGo itself treats only 404 and 5xx
                    // codes as network errors and passes other codes to convertResponse.
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " for " + raw.request().url());
                    }
                    response = Response.success(callback.convertResponse(raw));
                } catch (Throwable e) {
                    response = Response.error(e);
                } finally {
                    raw.close();
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
