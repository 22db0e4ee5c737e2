// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk, not served here): a billing service that can't be had.
// Only the members the app calls.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** A payment request: the prepaid order the merchant's server made. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
