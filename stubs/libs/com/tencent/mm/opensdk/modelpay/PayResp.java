/* Stand-in for the WeChat Open SDK's PayResp (the SDK is served only as an AAR): the answer to a
   PayReq. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
