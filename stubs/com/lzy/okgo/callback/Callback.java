// Stand-in for OkGo's callback base (see com.lzy.okgo.OkGo). Every method but onSuccess and
// convertResponse runs on the main looper and does nothing by default.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

@SuppressWarnings("rawtypes")
public abstract class Callback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Runs on OkHttp's thread with a successful response. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
