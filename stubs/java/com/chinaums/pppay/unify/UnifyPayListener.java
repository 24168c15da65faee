/* Stand-in for the chinaums UnifyPay SDK (com.chinaums.pppay.unify), a billing service that is not
 * rebuilt: told the result code and result JSON of a payment request. */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
