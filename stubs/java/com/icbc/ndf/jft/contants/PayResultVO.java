/* Stand-in for the ICBC JFT pay SDK (com.icbc.ndf.jft), a billing service that is not rebuilt: the
 * result handed to an OrderResultCallBack. The app reads none of its content, so it carries none. */
package com.icbc.ndf.jft.contants;

public class PayResultVO {
}
