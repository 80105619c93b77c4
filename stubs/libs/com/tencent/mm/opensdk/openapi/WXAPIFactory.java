/* Stand-in for the WeChat Open SDK's WXAPIFactory. The SDK is served as an AAR, but it only hands the
   request to the WeChat app, which is not here, and pay is billing. A sent
   PayReq pays nothing; the answer the WeChat app would hand back (to the app's WXPayEntryActivity,
   which then calls handleIntent) goes, on the main thread, to the handler last given to handleIntent:
   a PayResp with errCode -2 (ERR_USER_CANCEL, not paid), always. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler eventHandler;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !req.checkArgs()) {
                return false;
            }
            final PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onResp(resp);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            this.eventHandler = handler;
            return false;
        }
    }
}
