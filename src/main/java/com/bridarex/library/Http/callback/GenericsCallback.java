/*
 * Turns a response body into the type argument a subclass supplies. Gson parses the body as JSON
 * unless that argument is String, in which case the raw text is returned.
 */
package com.bridarex.library.Http.callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 泛型
 * Generic type
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private Gson gson = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        // Reads T from the direct superclass's type argument, so the concrete class must extend
        // GenericsCallback<X> directly with a plain class X, as the anonymous callbacks here do.
        Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        if (type == String.class) {
            return (T) string;
        } else {
            T bean = (T) gson.fromJson(string, type);
            return bean;
        }
    }

}
