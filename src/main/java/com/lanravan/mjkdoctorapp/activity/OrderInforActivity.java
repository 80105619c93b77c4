/*
 * Fetches one order, using the "orderId" extra, and fills the detail views from the reply.
 * setViews must run first, because the callback writes into the views it finds. The order's goods
 * go to an OrderListitem1Adapter inside a RecyclerView that does not scroll by itself. A failed
 * request either sends the user back to login or shows the server message.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.OrderListitem1Adapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.OrderInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

/**
 * Details of the order given by the "orderId" extra: its state, where it goes, its goods, amount,
 * number and time.
 */
public class OrderInforActivity extends BaseActivity {
    /**
     * Shows the server's status name for the order as it is.
     */
    private TextView state;
    private TextView name;
    private TextView phone;
    private TextView address;
    /**
     * Holds the order's goods. A new adapter is set on each successful load.
     */
    private RecyclerView recyclerview;
    private TextView shopNum;
    private TextView allPrice;
    private TextView orderSn;
    private TextView addTime;

    @Override
    public int getRootViewId() {
        return R.layout.orderinfor_activity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("订单详情");
        state = (TextView) findViewById(R.id.state);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        shopNum = (TextView) findViewById(R.id.shop_num);
        allPrice = (TextView) findViewById(R.id.all_price);
        orderSn = (TextView) findViewById(R.id.order_sn);
        addTime = (TextView) findViewById(R.id.add_time);
        // Without a layout manager the RecyclerView would show no rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the goods list moves with the surrounding page instead of
        // scrolling on its own.
        recyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // A missing extra sends null as the order id.
        NetUtils.getInstance().getOrderInfo(getIntent().getStringExtra("orderId"), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                OrderInfo info = (OrderInfo) model.getModel();
                // A reply that arrives after the screen has started to finish does not touch the
                // views.
                if (info == null || isFinishing()) {
                    return;
                }
                state.setText(info.getOrderStatusName());
                // Without consignee data, the name, phone and address keep their layout text.
                if (info.getConsignee() != null) {
                    name.setText(info.getConsignee().getConsignee());
                    phone.setText(info.getConsignee().getMobile());
                    address.setText(info.getConsignee().getAddress());
                }
                recyclerview.setAdapter(new OrderListitem1Adapter(OrderInforActivity.this, info.getGoods()));
                // Example: numbers 3 gives "共3件商品".
                shopNum.setText("共" + info.getNumbers() + "件商品");
                // The amount is shown as the server returns it, with no formatting.
                allPrice.setText("合计:" + info.getOrderAmount());
                orderSn.setText("订单编号：" + info.getOrderSn());
                addTime.setText("下单时间：" + info.getAddTime());
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Result "2" means the token has expired: the saved user is cleared and the login
                // screen opens. Other failures show the message and leave the views empty.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, OrderInfo.class);
    }
}
