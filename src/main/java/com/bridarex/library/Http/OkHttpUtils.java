/*
 * Builds form-encoded POST requests, sends them on one static OkHttpClient and returns results to
 * a Callback on the main thread. post() starts a PostFormBuilder that collects a url, headers and
 * form fields. build() fixes them into a Request held by a RequestCall, and execute enqueues it.
 * On OkHttp's worker thread, a successful response is parsed by the callback and onResponse is
 * then posted to the main looper. A network failure, a status outside 2xx or a parse exception is
 * posted to onError instead.
 */
package com.bridarex.library.Http;

import android.os.Handler;
import android.os.Looper;

import com.bridarex.library.Http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form-encoded POST requests on one shared client:
 * {@code OkHttpUtils.post().url(u).addHeader(k, v).addParams(k, v).build().execute(callback)}.
 */
public class OkHttpUtils {

    /**
     * One client serves every request, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread,
     * whichever OkHttp thread finished the call.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final Headers.Builder headers = new Headers.Builder();
        private final FormBody.Builder params = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public PostFormBuilder addParams(String name, String value) {
            params.add(name, value);
            return this;
        }

        public RequestCall build() {
            // Sends a POST whose body is the collected form fields; from here on the method,
            // headers and url can no longer change.
            return new RequestCall(new Request.Builder().url(url).headers(headers.build()).post(params.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Sends the request asynchronously; the id handed to the callback is always 0.
         */
        public <T> void execute(final Callback<T> callback) {
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendError(call, e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Statuses outside 200–299 become an IOException, so they reach onError
                        // through the same catch as parse failures.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Parsing runs here, off the main thread, so parseNetworkResponse may read
                        // the body in a blocking way; only its result is handed to the posted
                        // Runnable.
                        final T result = callback.parseNetworkResponse(response, 0);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                            }
                        });
                    } catch (Exception e) {
                        sendError(call, e, callback);
                    } finally {
                        // Closed on every path, after parsing has read the body; the Runnable
                        // never touches the response itself.
                        response.close();
                    }
                }
            });
        }

        private static void sendError(final Call call, final Exception e, final Callback<?> callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, 0);
                }
            });
        }
    }
}
