/*
 * Shows the user's wallet: balance, device and staff counts, deposit text and a grid of recharge
 * options. The user picks an option and a payment row, and the choice is handed to
 * PayOrderActivity as a payment request. onCreate injects the views, then onResume calls initData,
 * whose network callback stores the wallet in info and fills the screen through initViewData,
 * which also keeps the options in rechargeList. Clicks in the grid move the select flag and update
 * the amount shown, and payMoney later reads that flag together with payType. The deposit dialog
 * reads the role and deposit from info, so it only acts once a load has succeeded.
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
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyMoneyAdapter;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.MyMoneyInfo;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class MyMoneyActivity extends BaseActivity{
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
    @InjectView(R.id.num_money)
    TextView numMoney;
    @InjectView(R.id.re_zhangdan)
    RelativeLayout reZhangdan;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.num_member)
    TextView numMember;
    @InjectView(R.id.jiao_money_re)
    RelativeLayout jiaoMoneyRe;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.re_bottom)
    RelativeLayout reBottom;
    @InjectView(R.id.pay_money)
    TextView payMoney;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.mWxPayRv)
    RelativeLayout mWxPayRv;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.aLiPayRv)
    RelativeLayout aLiPayRv;
    @InjectView(R.id.text_money)
    TextView textMoney;
    @InjectView(R.id.num_shebei)
    TextView numShebei;
    @InjectView(R.id.ll_member_num)
    LinearLayout llMemberNum;

    /**
     * Last wallet loaded by initData; it is null until the first successful response, and the
     * deposit dialog checks for that.
     */
    private MyMoneyInfo info;

    @Override
    public int getRootViewId() {
        return R.layout.mymoneyactivity;
    }

    private MyMoneyAdapter myMoneyAdapter;
    /**
     * Recharge options from the last load, shared by the grid click handler and payMoney;
     * initViewData and item clicks set the select flag that payMoney reads.
     */
    private List<MyMoneyInfo.RechargeListBean> rechargeList;

    @Override
    public void setViews() {
        setTitleTv("我的钱包");
        setSystemBarTint(R.color.colorPrimary);
        setColorHead(R.color.colorPrimary);
        initRecylcer();
    }

    private void initRecylcer() {
        // Starts with no data; rows arrive through appendAll once the wallet loads.
        myMoneyAdapter = new MyMoneyAdapter(this, null);
        recyclerview.setAdapter(myMoneyAdapter);
        // Two columns stacked vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        myMoneyAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Moves the selection to the clicked position by clearing every other option's
                // flag. For position 1 of three options, items 0 and 2 end unselected, item 1 ends
                // selected, and the pay text shows item 1's price.
                for (int i = 0; i < rechargeList.size(); i++) {
                    if (position == i) {
                        rechargeList.get(i).setSelect(true);
                        payMoney.setText("需支付" + rechargeList.get(i).getPrices() + "元");

                    } else {
                        rechargeList.get(i).setSelect(false);
                    }

                }
                // Hands the updated list back to the adapter so the changed selection is
                // displayed.
                myMoneyAdapter.appendAll(rechargeList);

            }
        });

    }

    @Override
    public void initData() {
        // The class argument names the type that the success model is cast to below.
        NetUtils.getInstance().getMyWallet(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                info = (MyMoneyInfo) model.getModel();
                if (info != null) {
                    initViewData(info);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // A result code of "2" is handled as an expired login: a null user is saved and
                // the login screen is opened. Any other failure just shows the message from the
                // callback.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);

                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }

            }
        }, MyMoneyInfo.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on other screens show up when
        // the user comes back.
        initData();
    }

    private void initViewData(MyMoneyInfo info) {
        numMoney.setText(info.getUsers().getMoney());
        numShebei.setText("可用设备 " + info.getUsers().getEquipmentNums() + "台");
        numMember.setText("可用员工人数" + info.getUsers().getEmployeePeople() + "名");
        // Role codes decide what appears. Roles 0 and 3 hide the staff count row and the
        // deposit-management row, and roles 1 and 4 show both. Role 2 shows a prompt instead of
        // the deposit amount and hides the staff count text and the deposit-management row. Other
        // codes leave the visibility and the deposit text unchanged.
        if (TextUtils.equals(info.getUsers().getRole(), "0")) {
            textMoney.setText("押金：" + info.getUsers().getDeposit() + "元");
            llMemberNum.setVisibility(View.GONE);
            jiaoMoneyRe.setVisibility(View.GONE);
        } else if (TextUtils.equals(info.getUsers().getRole(), "1")) {
            textMoney.setText("押金：" + info.getUsers().getDeposit() + "元");
            llMemberNum.setVisibility(View.VISIBLE);
            jiaoMoneyRe.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(info.getUsers().getRole(), "2")) {
            textMoney.setText("机构可以缴纳押金申领设备");
            numMember.setVisibility(View.GONE);
            jiaoMoneyRe.setVisibility(View.GONE);
        } else if (TextUtils.equals(info.getUsers().getRole(), "3")) {
            textMoney.setText("押金：" + info.getUsers().getDeposit() + "元");
            llMemberNum.setVisibility(View.GONE);
            jiaoMoneyRe.setVisibility(View.GONE);
        } else if (TextUtils.equals(info.getUsers().getRole(), "4")) {
            llMemberNum.setVisibility(View.VISIBLE);
            jiaoMoneyRe.setVisibility(View.VISIBLE);
            textMoney.setText("押金：" + info.getUsers().getDeposit() + "元");

        }
        rechargeList = info.getRechargeList();
        // The first option starts selected, so the pay text and payMoney have a default amount
        // before any grid click.
        rechargeList.get(0).setSelect(true);
        myMoneyAdapter.appendAll(rechargeList);
        payMoney.setText("需支付" + rechargeList.get(0).getPrices() + "元");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection looks views up in the activity's content, so it runs after
        // super.onCreate.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.mWxPayRv, R.id.aLiPayRv, R.id.re_zhangdan, R.id.jiao_money_re, R.id.yiqi_list_re, R.id.re_bottom})
    public void onViewClicked(View view) {
        // The two payment rows swap the selected icon between image1 and image2 and set payType.
        // The other ids open screens, show the deposit dialog or start payment.
        switch (view.getId()) {
            case R.id.mWxPayRv:
                image1.setImageResource(R.mipmap.mafican_mall_selected);
                image2.setImageResource(R.mipmap.magican_mall_unselected);
                payType=1;
                break;
            case R.id.aLiPayRv:
                payType=2;
                image1.setImageResource(R.mipmap.magican_mall_unselected);
                image2.setImageResource(R.mipmap.mafican_mall_selected);
                break;
            case R.id.re_zhangdan://账单明细
                startActivity(new Intent(this, MyZhangDanListActivity.class));
                break;
            case R.id.jiao_money_re://缴纳押金管理
                showAlertChooser();
                break;
            case R.id.yiqi_list_re://我的设备列表
                startActivity(new Intent(this, MyYiQiListActivity.class));
                break;
            case R.id.re_bottom:
                payMoney();
                break;
        }
    }

    /**
     * Set to 1 by the mWxPayRv row and to 2 by the aLiPayRv row; it starts at 1 and is sent to
     * PayOrderActivity as the payment field.
     */
    private int payType=1;
    private void payMoney() {
        // The recharge options arrive with the wallet; until then there is nothing to pay.
        if (rechargeList == null) return;
        String orderAmount = "";
        String orderId = "";
        // Takes price and id from the selected option. If several are flagged the last one wins,
        // and if none is, both stay empty strings.
        for (int i = 0; i < rechargeList.size(); i++) {
            if (rechargeList.get(i).isSelect()) {
                orderAmount = rechargeList.get(i).getPrices();
                orderId = rechargeList.get(i).getRechargeId();
            }
        }
        // Recharge requests always carry order type "1" and an empty order number. The object
        // travels in the intent under the key "PayResultInfo", so PayResultInfo must be
        // serializable or parcelable for putExtra to accept it.
        PayResultInfo info = new PayResultInfo();
        info.setTotalPrice(orderAmount);
        info.setOrderSn("");
        info.setOrderId(orderId);
        info.setPayment(payType);
        info.setOrderType("1");

        Intent in = new Intent(this, PayOrderActivity.class);
        in.putExtra("PayResultInfo", info);
        startActivity(in);
    }

    /**
     * 缴费相关的dialog
     */
    private void showAlertChooser() {
        // Two actions plus a cancel item, and every branch dismisses the chooser.
        new AlertChooser.Builder(this)
                .setTitle("押金管理")
                .addItem("缴纳押金", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        // The role comes with the wallet, which may not have loaded yet.
                        if (info == null||info.getUsers()==null) {
                            chooser.dismiss();
                            return;
                        }
                        Intent intent = new Intent(MyMoneyActivity.this, JiaoYaJinActivity.class);
                        // The role is passed on as the raw code string under the key "Role".
                        intent.putExtra("Role", info.getUsers().getRole());

                        startActivity(intent);
                        chooser.dismiss();
                    }
                })
                .addItem("退还押金", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        // Dismisses first, so the dialog closes even when one of the early returns
                        // below is taken.
                        chooser.dismiss();
                        if (info == null||info.getUsers()==null) return;

                        // The deposit arrives as a numeric string; a value of zero ends with a
                        // toast instead of opening the refund screen.
                        if (Integer.parseInt(info.getUsers().getDeposit())==0){
                            ToastUtil.showToast(getApplicationContext(),"暂无押金,无法返还");
                            return;
                        }
                        Intent intent=new Intent(MyMoneyActivity.this,MoneyBackActivity.class);
                        // The whole users object goes to MoneyBackActivity under "info", so its
                        // type must be serializable or parcelable.
                        intent.putExtra("info",info.getUsers());
                        startActivity(intent);

                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                    }
                })
                .show();
    }
}
