/* Stand-in for the chinaums UnifyPay SDK (com.chinaums.pppay.unify), a billing service that is not
 * rebuilt: one payment request, its channel (e.g. "02" Alipay, "05" WeChat) and the server's pay data. */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
