/* Stand-in for the Alipay SDK's PayTask (not served by any registry). Billing: there is no Alipay
   here, so payV2 pays nothing and answers as Alipay does when the payer leaves the cashier:
   resultStatus "6001" (用户中途取消), always. Called off the main thread. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
