/*
 * Shows an order confirmation for the cart items whose ids arrive in the cartIds intent extra,
 * lets the user pick a delivery address and a payment type, and submits the order. initData reads
 * cartIds and calls getShopListdata, which asks the server to check the order and fills the goods
 * list, the total and the returned consignee. onDataSynEvent replaces the address when a
 * CHOOSE_ADDR event arrives. address, cartIds and payType are shared with payMoney, which sends
 * the pay request, opens PayOrderActivity with the result and finishes this screen.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.lanravan.mjkdoctorapp.adapter.OrderCheckAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.OrderCheckInfo;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.ArrayList;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.AppLog;

/**确认订单*/
public class SureOrderActivity extends BaseActivity {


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
    /**无地址模块*/
    @InjectView(R.id.mNoAddrLL)
    LinearLayout mNoAddrLL;
    /**有地址的模块*/
    @InjectView(R.id.mAddrName)
    TextView mAddrName;
    @InjectView(R.id.mAddrPhone)
    TextView mAddrPhone;
    @InjectView(R.id.mAddrPlace)
    TextView mAddrPlace;
    @InjectView(R.id.mHaveAddrLL)
    LinearLayout mHaveAddrLL;
    /**支付宝支付*/
    @InjectView(R.id.mAliPayRv)
    RelativeLayout mAliPayRv;
    /**微信支付*/
    @InjectView(R.id.mWxPayRv)
    RelativeLayout mWxPayRv;
    @InjectView(R.id.mFinalMoney)
    TextView mFinalMoney;
    @InjectView(R.id.mBootomRv)
    RelativeLayout mBootomRv;
    @InjectView(R.id.mLL)
    LinearLayout mLL;
    @InjectView(R.id.weixin_image)
    ImageView weixinImage;
    @InjectView(R.id.apay_image)
    ImageView apayImage;
    @InjectView(R.id.aLiPayRv)
    RelativeLayout aLiPayRv;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Starts as an empty AddrList rather than null, so getShopListdata can copy the server's
     * consignee into it. A CHOOSE_ADDR event replaces it with the event's message, which may be
     * null; payMoney rejects both a null address and one without a consignee.
     */
    private AddrList address = new AddrList();
    /**
     * Created without items in initRecycler; rows are appended only from the order check result.
     */
    private OrderCheckAdapter orderCheckAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.sureorder_activity;
    }

    @Override
    public void setViews() {
        // Registered here and unregistered in onDestroy, so the address picker's CHOOSE_ADDR event
        // reaches onDataSynEvent while this screen is open.
        EventBus.getDefault().register(this);
        setSystemBarTint(R.color.colorPrimary);
        setNextGone();
        setTitleTv("确认订单");
        initRecycler();

    }

    /**
     * A staggered grid with one vertical column stacks rows like a plain list. setHasFixedSize
     * tells the RecyclerView that adapter changes do not alter its own size.
     */
    private void initRecycler() {
        StaggeredGridLayoutManager  layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        orderCheckAdapter = new OrderCheckAdapter(this, null);
        recyclerview.setAdapter(orderCheckAdapter);
    }

    /**
     * Runs on the main thread because it changes views, and priority 100 delivers it before
     * lower-priority subscribers of the same event. Only CHOOSE_ADDR is handled. A null message
     * shows the no-address row and hides the details row; otherwise the details row shows the
     * chosen consignee, mobile and address.
     */
    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        AppLog.e("========OrderCaculateActivity=======onDataSynEvent=================支付");
        if (event.getState() == EventBuss.CHOOSE_ADDR) {
            address = (AddrList) event.getMessage();
            mNoAddrLL.setVisibility(address == null ? View.VISIBLE : View.GONE);
            mHaveAddrLL.setVisibility(address == null ? View.GONE : View.VISIBLE);
            if (address != null) {
                mAddrName.setText(address.getConsignee());
                mAddrPhone.setText(address.getMobile());
                mAddrPlace.setText(address.getAddress());
            }

        }
    }

    @Override
    public void initData() {
        // Without the extra, cartIds stays null, so getShopListdata sends nothing and payMoney
        // later answers with a toast.
        if(getIntent().getStringArrayListExtra("cartIds")!=null){
            cartIds = getIntent().getStringArrayListExtra("cartIds");
        }

        getShopListdata();
    }

    /**
     * Cart item ids sent with both the order check and the pay request; they are set only from the
     * intent.
     */
    private ArrayList<String> cartIds;

    private void getShopListdata() {
        if (cartIds == null || cartIds.size() == 0) {
            return;
        }
        NetUtils.getInstance().sureOrderTrue("", cartIds, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                OrderCheckInfo orderCheckInfo = (OrderCheckInfo) model.getModel();
                if (orderCheckInfo != null) {
                    OrderCheckInfo.GoodsBean goodsBean = orderCheckInfo.getGoods();
                    if (goodsBean != null) {
                        // Goods are appended only when the list is non-empty, and the total is set
                        // only in that case, so mFinalMoney keeps its earlier text when no goods
                        // come back.
                        if (goodsBean.getLists() != null && goodsBean.getLists().size() != 0) {
                            orderCheckAdapter.append(goodsBean.getLists());
                            // String concatenation turns the total into text for the TextView.
                            mFinalMoney.setText(goodsBean.getTotalPrice()+"");
                        }

                    }
                    OrderCheckInfo.ConsigneeBean consignee = orderCheckInfo.getConsignee();
                    if (consignee != null) {
                        // The server's consignee is used only when it has an address. Its fields
                        // are copied into the existing address object, including the consigneeId
                        // that payMoney later sends.
                        if (consignee.getAddress() != null) {
                            address.setAddress(consignee.getAddress());
                            address.setConsignee(consignee.getConsignee());
                            address.setConsigneeId(consignee.getConsigneeId());
                            address.setMobile(consignee.getMobile());
                            address.setExt(consignee.getExt());

                            // consignee cannot be null inside this branch, so these lines always
                            // show the details row and hide the no-address row.
                            mNoAddrLL.setVisibility(consignee == null ? View.VISIBLE : View.GONE);
                            mHaveAddrLL.setVisibility(consignee == null ? View.GONE : View.VISIBLE);
                            if (consignee != null) {
                                mAddrName.setText(consignee.getConsignee());
                                mAddrPhone.setText(consignee.getMobile());
                                mAddrPlace.setText(consignee.getAddress());
                            }
                        }

                    }
                }

            }

            @Override
            public void onFail(String result, String info, String msg) {
                // A result of "2" counts as an expired token: saveUser(null) clears the stored
                // user and LoginActivity opens. Any other failure only shows the server message.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, OrderCheckInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers after super.onCreate; until this runs, the
        // view fields are null.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 1 means the mWxPayRv choice and 2 the aLiPayRv choice. The value is sent as a string with
     * the pay request and stored on the pay result. It starts at 1, so mWxPayRv's type applies
     * until aLiPayRv is tapped.
     */
    private int payType = 1;

    /**
     * Called by the listeners attached for the five listed ids; each branch keys on the clicked
     * view's id.
     */
    @OnClick({R.id.mWxPayRv, R.id.aLiPayRv, R.id.mNoAddrLL, R.id.mHaveAddrLL, R.id.pay_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mWxPayRv:
                // Swaps the two check images so only the chosen payment row looks selected;
                // aLiPayRv's branch does the mirror image.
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
                // Both address rows open AddressListActivity with startActivity, not for a result.
                // This screen picks up the chosen address only from a CHOOSE_ADDR event in
                // onDataSynEvent.
                startActivity(new Intent(getApplicationContext(), AddressListActivity.class));
                break;
            case R.id.pay_re:
                payMoney();

                break;

        }
    }

    /**
     * Checks run in order: without cart ids one toast appears, without an address or consignee
     * another does. Only then is the pay request sent with address's consigneeId, cartIds and
     * payType as a string, for example "2" after aLiPayRv was tapped.
     */
    private void payMoney() {
        if (cartIds == null || cartIds.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "暂无商品结算");
            return;
        }
        if (address == null || address.getConsignee() == null) {
            ToastUtil.showToast(getApplicationContext(), "请选择收货地址");
            return;
        }
        NetUtils.getInstance().pay(address.getConsigneeId(), cartIds, payType+"", new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                PayResultInfo payResultInfo= (PayResultInfo) model.getModel();
                // A null model shows nothing and leaves the screen open. Otherwise REFRESH_CAR_PAY
                // is posted for other subscribers, and the chosen payType and an empty order type
                // are set on the result. The result then goes to PayOrderActivity under the
                // "PayResultInfo" extra, and finish() removes this screen from the back stack.
                if(payResultInfo!=null){
                    ToastUtil.showToast(getApplicationContext(), "订单已生成");
                    EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_CAR_PAY));
                    payResultInfo.setPayment(payType);
                    payResultInfo.setOrderType("");
                    Intent in = new Intent(SureOrderActivity.this, PayOrderActivity.class);
                    in.putExtra("PayResultInfo",payResultInfo);
                    startActivity(in);
                    finish();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // The server message is shown for every failure first; a result of "2" then also
                // clears the stored user and opens LoginActivity.
                ToastUtil.showToast(getApplicationContext(), msg);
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
}
