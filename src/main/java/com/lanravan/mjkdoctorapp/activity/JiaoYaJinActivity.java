/*
 * Lets the user pick a deposit amount and a payment method, then starts payment. setViews
 * registers with EventBus and sets up the title bar and the single-column option list. initData
 * loads the options from the server and preselects the first one. Taps on an option, on the
 * pay-method rows and on the address rows go to the item listener or to onViewClicked, which
 * update the shared state modelList, isType, payType and address. The pay button then either opens
 * PayOrderActivity directly with the selected price (payMoney1) or first submits an order to the
 * server (payMoney). An address chosen elsewhere arrives through onDataSynEvent.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.lanravan.mjkdoctorapp.adapter.JiaoAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.JiaoYaInfo;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.AppLog;

/**
 * 缴押金
 */


public class JiaoYaJinActivity extends BaseActivity {

    @InjectView(R.id.re1)
    RelativeLayout re1;
    @InjectView(R.id.re2)
    RelativeLayout re2;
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
    @InjectView(R.id.home_title_image)
    ImageView homeTitleImage;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @InjectView(R.id.weixin_image)
    ImageView weixinImage;
    @InjectView(R.id.mWxPayRv)
    RelativeLayout mWxPayRv;
    @InjectView(R.id.apay_image)
    ImageView apayImage;
    @InjectView(R.id.aLiPayRv)
    RelativeLayout aLiPayRv;
    @InjectView(R.id.jiao_text)
    TextView jiaoText;
    @InjectView(R.id.pay_re)
    RelativeLayout payRe;
    @InjectView(R.id.mNoAddrLL)
    LinearLayout mNoAddrLL;
    @InjectView(R.id.mAddrName)
    TextView mAddrName;
    @InjectView(R.id.mAddrPhone)
    TextView mAddrPhone;
    @InjectView(R.id.mAddrPlace)
    TextView mAddrPlace;
    @InjectView(R.id.mHaveAddrLL)
    LinearLayout mHaveAddrLL;

    private JiaoAdapter jiaoAdapter;
    /**
     * Holds the options from the last successful getDepositList call and stays null until then.
     * The item listener and both pay methods read the select flags on it.
     */
    private List<JiaoYaInfo> modelList;

    /**
     * Role passed in the starting Intent. On the direct pay path, a value of "4" blocks payment
     * with a toast.
     */
    private String role;
    /**
     * Chooses the checkout path in onViewClicked: "1" goes straight to the pay page and "2"
     * creates a server order first. It follows the selected item, the first one as preselected in
     * initData and then each tapped one.
     */
    private String isType = "2";

    /**
     * Payment method sent with the order and passed on to the pay page. It is 1 by default and
     * after tapping mWxPayRv, and 2 after tapping aLiPayRv.
     */
    private int payType = 1;//微信支付

    @Override
    public int getRootViewId() {
        return R.layout.activity_yajin;
    }

    /**
     * Runs on the main thread because it touches views. Priority 100 delivers it before
     * lower-priority subscribers of the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        AppLog.e("========OrderCaculateActivity=======onDataSynEvent=================支付");
        if (event.getState() == EventBuss.CHOOSE_ADDR) {
            // The message is cast to AddrList and may be null. A null shows the no-address row and
            // hides the address details; a non-null address does the reverse and fills the three
            // text fields from it.
            address = (AddrList) event.getMessage();
            mNoAddrLL.setVisibility(address == null ? View.VISIBLE : View.GONE);
            mHaveAddrLL.setVisibility(address != null ? View.VISIBLE : View.GONE);
            if (address != null) {
                mAddrName.setText(address.getConsignee());
                mAddrPhone.setText(address.getMobile());
                mAddrPlace.setText(address.getAddress());
            }
        } else if (event.getState() == EventBuss.RED_DOT_PAY) {
            // A RED_DOT_PAY event closes this screen, and any other state is ignored.
            finish();
        }
    }

    @Override
    public void setViews() {
        // Registration happens here and is undone in onDestroy, so events reach the screen only in
        // between.
        EventBus.getDefault().register(this);
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("缴纳押金");
        setNextTv("押金规则");
        // The title bar's next action opens BaseWebActivity on the deposit rules page, under its
        // own title.
        setNextOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BaseWebActivity.class);
                intent.putExtra("url", "http://www.clinic-platform.example/api/tool/depositInfo");
                intent.putExtra("title", "押金规则");
                startActivity(intent);

            }
        });

        // The adapter starts with no data, and initData fills it once the server answers.
        jiaoAdapter = new JiaoAdapter(this, null);
        recyclerview.setAdapter(jiaoAdapter);
        // One span, and the orientation is VERTICAL, so this is a single-column list. setOrientation
        // below repeats the same value.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);

        // Keeps exactly one option selected. The tapped position gets select true and every other
        // entry gets false, and the price label and isType follow the tapped entry. For three
        // options and position 1, entries 0 and 2 are cleared and the label shows the price of
        // entry 1.
        jiaoAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, List data, int position) {
                for (int i = 0; i < modelList.size(); i++) {
                    if (i == position) {
                        modelList.get(i).setSelect(true);
                        jiaoText.setText("缴纳押金 ￥" + modelList.get(i).getPrices());
                        isType = modelList.get(i).getIsType();
                    } else {
                        modelList.get(i).setSelect(false);
                    }

                }
                // Hands the updated list back to the adapter so the new selection is drawn.
                jiaoAdapter.appendAll(modelList);
            }
        });

    }

    @Override
    public void initData() {
        role = getIntent().getStringExtra("Role");
        NetUtils.getInstance().getDepositList(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // The list is cast unchecked to JiaoYaInfo entries, the type passed as the last
                // argument to getDepositList. A null or empty list leaves the adapter empty, the
                // label unchanged and isType at its default "2".
                modelList = (List<JiaoYaInfo>) model.getModelList();
                if (modelList != null && modelList.size() > 0) {
                    modelList.get(0).setSelect(true);
                    jiaoAdapter.appendAll(modelList);
                    jiaoText.setText("缴纳押金 ￥" + modelList.get(0).getPrices());
                    isType = modelList.get(0).getIsType();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // A result of "2" is treated as an expired login: the saved user is cleared and
                // LoginActivity is started. Any other failure only shows the server message.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, JiaoYaInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires the @OnClick handler through the matching view
        // binder. The view fields are null until this has run.
        ButterKnife.inject(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration in setViews, so EventBus stops holding and posting to this screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * One handler serves seven views, told apart by id.
     */
    @OnClick({R.id.mWxPayRv, R.id.aLiPayRv, R.id.mHaveAddrLL, R.id.re1, R.id.re2, R.id.pay_re, R.id.mNoAddrLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mWxPayRv:
                // The two pay rows act as a radio pair. The tapped row shows the selected icon,
                // the other shows the unselected one, and payType is set to match.
                weixinImage.setImageResource(R.mipmap.mafican_mall_selected);
                apayImage.setImageResource(R.mipmap.magican_mall_unselected);
                payType = 1;
                break;
            case R.id.aLiPayRv:
                payType = 2;
                weixinImage.setImageResource(R.mipmap.magican_mall_unselected);
                apayImage.setImageResource(R.mipmap.mafican_mall_selected);
                break;
            case R.id.mNoAddrLL:
            case R.id.mHaveAddrLL:
                startActivity(new Intent(getApplicationContext(), AddressListActivity.class));
                break;
            case R.id.re1:
                // re1 and re2 also toggle as a pair by swapping the rounded background, where 0
                // removes the drawable. This changes no state used for payment.
                re2.setBackgroundResource(0);
                re1.setBackgroundResource(R.drawable.corner13);

                break;
            case R.id.re2:
                re1.setBackgroundResource(0);
                re2.setBackgroundResource(R.drawable.corner13);

                break;
            case R.id.pay_re:
                // isType "1" pays directly unless role is "4", "2" submits an order first, and any
                // other value does nothing.
                if (TextUtils.equals("1", isType)) {
                    if (!TextUtils.equals(role, "4"))  //个人机构
                        payMoney1();
                    else
                        ToastUtil.showToast(getApplicationContext(), "个人机构不能添加员工");
                } else {
                    if (TextUtils.equals("2", isType)) {
                        payMoney();
                    }
                }
                break;
        }

    }

    /**
     * 以所选押金金额直接进入支付页
     */
    private void payMoney1() {
        // Ends with the price of the last selected entry, or stays empty if no entry is selected.
        String orderAmount = "";
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).isSelect())
                orderAmount = (modelList.get(i).getPrices());
        }

        PayResultInfo info = new PayResultInfo();
        info.setTotalPrice(orderAmount);
        // No server order exists on this path, so the order number and id are empty. Order type
        // "2" sets it apart from the "3" used after payMoney.
        info.setOrderSn("");
        info.setOrderId("");
        info.setPayment(payType);
        info.setOrderType("2");
        Intent in = new Intent(this, PayOrderActivity.class);
        in.putExtra("PayResultInfo", info);
        startActivity(in);
    }

    private AddrList address;

    /**
     * 向后台提交押金订单，成功后进入支付页
     */
    private void payMoney() {
        // Nothing to pay for until the deposit list has loaded.
        if (modelList == null) return;
        String orderAmount = "";
        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).isSelect())
                orderAmount = (modelList.get(i).getPrices());
        }

        // Sends the consignee id (an empty string when no address was chosen), payType as text (1
        // becomes "1") and the selected amount.
        NetUtils.getInstance().getDonedepositorder(address == null ? "" : address.getConsigneeId(), payType + "", orderAmount, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                PayResultInfo info = (PayResultInfo) model.getModel();
                // Nothing happens if the response carries no model.
                if (info != null) {
                    info.setPayment(payType);
                    info.setOrderType("3");
                    Intent in = new Intent(JiaoYaJinActivity.this, PayOrderActivity.class);
                    in.putExtra("PayResultInfo", info);
                    startActivity(in);
                    // Closes this screen once the pay page has started, so going back skips it.
                    finish();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, PayResultInfo.class);

    }


    private void wxPay(PayResultInfo info) {
        String order_price = info.getTotalPrice();//金额，换算为以分为单位
        float sum = Float.parseFloat(order_price) * 100;
        int sumInt = (int) sum;
    }


}
