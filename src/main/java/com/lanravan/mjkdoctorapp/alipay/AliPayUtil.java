package com.lanravan.mjkdoctorapp.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.Map;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Alipay: hands the server's signed order string to the Alipay SDK. Paid ("9000") posts
 * RED_DOT_PAY; anything else tells the server through cancelorder that the trade was not paid.
 */
public class AliPayUtil {
    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;
    private String outTradeNo;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showToast(activity.getApplicationContext(), "支付成功");
                EventBus.getDefault().post(new EventBuss(EventBuss.RED_DOT_PAY));
            } else {
                // 6001 is the payer leaving the cashier; every other status is a failure.
                ToastUtil.showToast(activity.getApplicationContext(),
                        TextUtils.equals(resultStatus, "6001") ? "支付已取消" : "支付失败");
                cancelOrder();
            }
        }
    };

    public AliPayUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays orderInfo (the string the server signed) off the main thread; outTradeNo is the trade
     * given back to the server when the payment does not go through.
     */
    public void payV2(final String orderInfo, String outTradeNo) {
        this.outTradeNo = outTradeNo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    private void cancelOrder() {
        NetUtils.getInstance().cancelorder(outTradeNo, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
            }

            @Override
            public void onFail(String result, String info, String msg) {
                ToastUtil.showToast(activity.getApplicationContext(), msg);
            }
        }, ResultInfo.class);
    }
}
