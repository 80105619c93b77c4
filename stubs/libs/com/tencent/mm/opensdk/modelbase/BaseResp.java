/* Stand-in for the WeChat Open SDK's BaseResp (the SDK is served only as an AAR): the WeChat app's
   answer to a request, errCode 0 for success. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
