/*
 * Asynchronous result hook that receives either a typed value on success or an error message.
 */
package com.dalsaria.carpo.shell.callback;

@SuppressWarnings("unused")
public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(String errMsg);
}
