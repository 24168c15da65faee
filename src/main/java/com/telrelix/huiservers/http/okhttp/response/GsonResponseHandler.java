/*
 * Parses a response body into a model type taken from the subclass's own type argument. Create it
 * as a subclass with a concrete argument, such as an anonymous new
 * GsonResponseHandler<List<Item>>() {...}; the constructor captures that type once. onProgress
 * does nothing unless overridden.
 */
package com.telrelix.huiservers.http.okhttp.response;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 支持Gson 实现复杂的model解析
 *
 * @param <T>
 */

public abstract class GsonResponseHandler<T> implements IResponseHandler {

    Type mType;

    /**
     * Reads the direct superclass's type argument. A subclass extending another concrete subclass
     * sees a raw Class and throws here.
     */
    public GsonResponseHandler() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public final Type getType() {
        return mType;
    }

    /**
     * 成功回调
     *
     * @param response
     */
    public abstract void onSuccess(int statusCode, T response);

    /**
     * 更新进度
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }

}
