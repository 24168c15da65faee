/* Stand-in for the ICBC JFT pay SDK (com.icbc.ndf.jft), a billing service that is not rebuilt: told
 * whether a payment went through (onSuccess) or not (onError). */
package com.icbc.ndf.jft.utils;

import com.icbc.ndf.jft.contants.PayResultVO;

public interface OrderResultCallBack {
    void onSuccess(PayResultVO result);

    void onError(PayResultVO result);
}
