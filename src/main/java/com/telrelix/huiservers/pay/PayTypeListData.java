package com.telrelix.huiservers.pay;

import com.telrelix.huiservers.model.PayTypeBean;
import java.util.List;

/**
 * The ways to pay an order, the pay url and the channel (1 unified plugin, 2 ICBC).
 */
public class PayTypeListData {
    private List<PayTypeBean> list;
    private String pay_url;
    private int payChannel;

    public List<PayTypeBean> getList() {
        return list;
    }

    public String getPay_url() {
        return pay_url;
    }

    public int getPayChannel() {
        return payChannel;
    }
}
