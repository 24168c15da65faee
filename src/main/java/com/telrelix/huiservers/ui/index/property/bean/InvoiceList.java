package com.telrelix.huiservers.ui.index.property.bean;

import java.util.List;

/**
 * One page of invoice records or titles.
 */
public class InvoiceList {
    private List<InvoiceDetail> list;
    private int totalPages;

    public List<InvoiceDetail> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
