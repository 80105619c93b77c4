/*
 * Keeps one shared helper whose activity and listener are replaced by each getInstance call.
 * directPay builds a WeChat pay request from server fields. onResp turns WeChat's answer into a
 * toast, an EventBus post when paid, and a listener call. onResp relies on the activity set by the
 * latest getInstance.
 */
package com.lanravan.mjkdoctorapp.wxpay;

import android.app.Activity;

import com.lanravan.mjkdoctorapp.bean.PayInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay: sends the server's pay fields to the WeChat app and reports its answer. Paid posts
 * RED_DOT_PAY; the listener, when given, hears either way.
 */
public class WXPayHelper implements IWXAPIEventHandler {
    private static WXPayHelper instance;

    private Activity activity;
    private OnPayResultListener listener;
    private IWXAPI api;

    private WXPayHelper() {
    }

    public static WXPayHelper getInstance(Activity activity, OnPayResultListener listener) {
        if (instance == null) {
            instance = new WXPayHelper();
        }
        // Each call overwrites the shared state, so the pay result reaches only the most recent
        // caller's listener and activity.
        instance.activity = activity;
        instance.listener = listener;
        return instance;
    }

    /**
     * Pays with the fields the server signed: app id, partner id, prepay id, package, nonce,
     * time stamp and sign.
     */
    public void directPay(PayInfo payInfo) {
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), payInfo.getAppid());
        api.registerApp(payInfo.getAppid());
        // Passing the activity's intent with this as the handler routes any WeChat response it
        // carries to onReq or onResp.
        api.handleIntent(activity.getIntent(), this);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(activity.getApplicationContext(), "请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        // extData carries the server's order number along with the request.
        req.extData = payInfo.getOut_trade_no();
        // True only means the request reached WeChat; the outcome arrives later through onResp.
        if (!api.sendReq(req)) {
            ToastUtil.showToast(activity.getApplicationContext(), "微信支付失败");
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; a user cancel gets its own message, and every other code
        // gets a generic failure message.
        boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (paid) {
            ToastUtil.showToast(activity.getApplicationContext(), "支付成功");
            EventBus.getDefault().post(new EventBuss(EventBuss.RED_DOT_PAY));
        } else {
            ToastUtil.showToast(activity.getApplicationContext(),
                    resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
        }
        // The listener hears every outcome, with the raw errCode for codes the toasts lump
        // together.
        if (listener != null) {
            listener.onPayResult(paid, resp.errCode);
        }
    }

    public interface OnPayResultListener {
        void onPayResult(boolean paid, int errCode);
    }
}
