/* Stand-in for the WeChat Open SDK's BaseReq (served on Maven Central only as an AAR, which this
   build does not put on the class path): a request to the WeChat app. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public boolean checkArgs() {
        return true;
    }
}
