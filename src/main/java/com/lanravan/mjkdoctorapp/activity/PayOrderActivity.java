/*
 * Shows a payment page for one order and sends the payment request through the chosen channel.
 * initData reads a PayResultInfo from the intent, fills in the order number and price, and picks
 * WeChat Pay or Alipay from its payment code. onViewClicked switches the channel or, for the pay
 * button, calls payMoney. payMoney posts the order to NetUtils.payLOG, and on success it passes
 * the returned PayInfo to AliPayUtil or WXPayHelper. The activity registers with EventBus in
 * setViews and unregisters in onDestroy, and it closes itself when a RED_DOT_PAY event arrives.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.alipay.AliPayUtil;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.PayInfo;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.wxpay.WXPayHelper;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:支付提交单
 */
public class PayOrderActivity extends BaseActivity {
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.order_num)
    TextView orderNum;
    @InjectView(R.id.mAliPayRv)
    RelativeLayout mAliPayRv;
    @InjectView(R.id.weixin_image)
    ImageView weixinImage;
    @InjectView(R.id.mWxPayRv)
    RelativeLayout mWxPayRv;
    @InjectView(R.id.apay_image)
    ImageView apayImage;
    @InjectView(R.id.aLiPayRv)
    RelativeLayout aLiPayRv;
    @InjectView(R.id.money_num)
    TextView moneyNum;
    @InjectView(R.id.pay_re)
    RelativeLayout payRe;
    @InjectView(R.id.mBootomRv)
    RelativeLayout mBootomRv;
    @InjectView(R.id.mLL)
    LinearLayout mLL;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.re_order)
    RelativeLayout reOrder;
    /**
     * Channel code: 1 is WeChat Pay and 2 is Alipay, as set in onViewClicked. It is sent to payLOG
     * as a string and also picks the payment SDK on success. It stays 1 unless the intent gives
     * another code.
     */
    private int payType = 1;
    private PayInfo payInfo;
    /**
     * Order summary from the intent; while it is null, payMoney sends nothing.
     */
    private PayResultInfo info;

    @Override
    public int getRootViewId() {
        return R.layout.payorder_activity;
    }

    @Override
    public void setViews() {
        // The activity is registered here, and unregistered in onDestroy, so that onDataSynEvent
        // can close this page when a RED_DOT_PAY event is posted.
        EventBus.getDefault().register(this);
        setSystemBarTint(R.color.colorPrimary);
        setNextGone();
        setTitleTv("支付页面");

    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; priority 100 places this
     * subscriber ahead of lower-priority ones for the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {

            if (event.getState() == EventBuss.RED_DOT_PAY) {
                finish();
            }

    }


    @Override
    public void initData() {
        // If the "PayResultInfo" extra is absent, info stays null, the labels keep their layout
        // text and payType stays 1.
        info = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
        if (info != null) {
            // A payment of 0 counts as unset and keeps the default. Any code other than 2 shows
            // WeChat as selected. For example, payment 3 sets payType to 3, highlights WeChat,
            // sends "3" to payLOG and takes the WeChat branch on success.
            if (info.getPayment()!=0){
                payType = info.getPayment();

                if (payType==2){
                    weixinImage.setImageResource(R.mipmap.magican_mall_unselected);
                    apayImage.setImageResource(R.mipmap.mafican_mall_selected);
                }else {
                    weixinImage.setImageResource(R.mipmap.mafican_mall_selected);
                    apayImage.setImageResource(R.mipmap.magican_mall_unselected);
                }
            }
            moneyNum.setText("立即支付"+info.getTotalPrice()+"元");
            // A null or empty order number shows the plain "订单金额" label instead of the number.
            if (!TextUtils.isEmpty(info.getOrderSn())){
                orderNum.setText("订单编号:"+info.getOrderSn());
            }else {
                orderNum.setText("订单金额");
            }
            money.setText("￥"+info.getTotalPrice());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and attaches the @OnClick listeners through
        // PayOrderActivity$$ViewInjector.
        ButterKnife.inject(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in setViews; without it EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }



    @OnClick({R.id.mWxPayRv,  R.id.aLiPayRv,  R.id.pay_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mWxPayRv:
                weixinImage.setImageResource(R.mipmap.mafican_mall_selected);
                apayImage.setImageResource(R.mipmap.magican_mall_unselected);
                payType = 1;
                break;
            case R.id.aLiPayRv:
                payType = 2;
                weixinImage.setImageResource(R.mipmap.magican_mall_unselected);
                apayImage.setImageResource(R.mipmap.mafican_mall_selected);
                break;
            case R.id.pay_re:
                payMoney();

                break;
        }
    }

    private void payMoney() {
        if (info!=null) {
            // payType and orderId are turned into strings by concatenation; PayInfo.class goes in
            // with the callback, and onSuccess casts model.getModel() to PayInfo.
            NetUtils.getInstance().payLOG(""+payType,""+info.getOrderId(),info.getOrderType(), info.getTotalPrice(),info.getOrderSn(), new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    // This local shadows the info field; from here on, info is the server's
                    // PayInfo, not the order summary.
                    PayInfo info = (PayInfo) model.getModel();
                    if (info != null) {
                        // Only the WeChat branch finishes the page after handing off; the Alipay
                        // branch leaves it open while payV2 runs.
                        if (payType==2){
                            new AliPayUtil(PayOrderActivity.this).payV2(info.getOrderInfo(), info.getOut_trade_no());
                        }else {
                            WXPayHelper.getInstance(PayOrderActivity.this,null).directPay(info);
                            finish();
                        }
                    }
                }
                @Override
                public void onFail(String result, String info, String msg) {
                    // A result of "2" clears the saved user and opens LoginActivity while this
                    // page stays on the stack; any other failure shows the server message.
                    if (TextUtils.equals("2",result)){
                        ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    }else {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            }, PayInfo.class);


        }
    }

}
