package com.telrelix.huiservers.http.okhttp;

import java.util.List;

/** A page of a list: its rows and the number of pages. */
public class ListData<T> {
    private List<T> list;
    private int totalPages;

    public List<T> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
