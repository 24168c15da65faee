package com.telrelix.huiservers.http.okhttp;

/**
 * The server's answer: status 1 is success, 2 an expired login (see GsonCallback), msg the text to show.
 */
public class BaseResp<T> {
    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
