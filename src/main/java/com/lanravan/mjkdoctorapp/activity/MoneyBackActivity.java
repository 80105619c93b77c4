/*
 * Shows the user's deposit amounts and sends a deposit refund request. initData reads a
 * MyMoneyInfo.UsersBean from the launching intent and fills in the total and breakdown labels. A
 * toggle image shows or hides the courier-return fields. Tapping the refund row checks the
 * deposit, the courier fields (only when the toggle is on) and the bank fields, then calls
 * NetUtils.moneyBack if the user is logged in. The info field and the kuaidiUse flag are the state
 * that initData and the click handler share, and the EventBus registration made in setViews is
 * undone in onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.MyMoneyInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyBackActivity extends BaseActivity {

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
    @InjectView(R.id.yajin_money)
    TextView yajinMoney;
    @InjectView(R.id.yajin_dea_money)
    TextView yajinDeaMoney;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.compony)
    EditText compony;
    @InjectView(R.id.num)
    EditText num;
    @InjectView(R.id.kuaidi_ll)
    LinearLayout kuaidiLl;
    @InjectView(R.id.name)
    EditText nameText;
    @InjectView(R.id.bank_name)
    EditText bankName;
    @InjectView(R.id.bank_num)
    EditText bankNum;
    @InjectView(R.id.map_re)
    RelativeLayout mapRe;
    /**
     * Set in initData from the "info" extra; it is null when the extra is absent, and the refund
     * path checks for that before using it.
     */
    private MyMoneyInfo.UsersBean info;
    /**
     * Starts false; each tap on the toggle flips it, and the refund path requires the courier
     * fields only while it is true.
     */
    private boolean kuaidiUse;

    @Override
    public int getRootViewId() {
        return R.layout.activity_money_back;
    }

    @Override
    public void setViews() {
        // Registers this activity as a subscriber; the matching unregister is in onDestroy, and
        // EventBus holds a reference to the activity until then.
        EventBus.getDefault().register(this);
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("退还押金");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setNextTv("退款说明");
        // The header's right-hand action opens the refund notes page in BaseWebActivity, passing
        // its address and title as extras.
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BaseWebActivity.class);
                intent.putExtra("url", "http://www.doctorapp.example/api/tool/h5/7");
                intent.putExtra("title", "退款说明");
                startActivity(intent);
            }
        });
    }

    ;

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {


    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Cast from a Serializable extra; if the caller sent none, the labels keep whatever the
        // layout shows.
        info = ((MyMoneyInfo.UsersBean) getIntent().getSerializableExtra("info"));
        if (info != null) {
            // For example, an equipment deposit of 300 and an employee deposit of 200 give a
            // breakdown line with both amounts and the currency suffix, while the total label
            // shows getDeposit() followed by that suffix.
            yajinDeaMoney.setText("设备押金：" + info.getEquipmentDeposit() + "元   " + "员工押金：" + info.getEmployeeDeposit() + "元");
            yajinMoney.setText(info.getDeposit() + "元");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.image, R.id.tui_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // Each tap flips the flag and updates both the courier section's visibility and
                // the on/off image, so the two always agree.
                kuaidiUse = !kuaidiUse;
                if (kuaidiUse) {
                    kuaidiLl.setVisibility(View.VISIBLE);
                    image.setBackgroundResource(R.mipmap.on);
                } else {
                    kuaidiLl.setVisibility(View.GONE);
                    image.setBackgroundResource(R.mipmap.off);
                }
                break;
            case R.id.tui_re:
                // No deposit passed in, or the exact string "0", blocks the request here.
                if (info == null || TextUtils.equals(info.getDeposit(), "0")) {
                    ToastUtil.showToast(getApplicationContext(), "押金为0元，不能体现");
                    return;
                }
                String com = compony.getText().toString().trim();
                String nums = num.getText().toString().trim();
                String names = nameText.getText().toString().trim();
                String banks = bankName.getText().toString().trim();
                String bankNums = bankNum.getText().toString().trim();
                if (kuaidiUse) {
                    if (TextUtils.isEmpty(com)) {
                        ToastUtil.showToast(getApplicationContext(), "请先输入快递公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(nums)) {
                        ToastUtil.showToast(getApplicationContext(), "请先输入快递单号");
                        return;
                    }
                } else {
                    // With courier return off, both courier values are blanked so that text typed
                    // earlier is not sent.
                    com = "";
                    nums = "";
                }
                // Bank details are required whether or not courier return is used, and the first
                // empty field's toast ends the click.
                if (TextUtils.isEmpty(names)) {
                    ToastUtil.showToast(getApplicationContext(), "请先输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(banks)) {
                    ToastUtil.showToast(getApplicationContext(), "请先发卡银行");
                    return;
                }
                if (TextUtils.isEmpty(bankNums)) {
                    ToastUtil.showToast(getApplicationContext(), "请先输入银行卡号");
                    return;
                }
                if (MyApplication.getInstance().isLogin()) {
                    // The two deposit parts are sent separately rather than as a total, and the
                    // courier values are empty strings when the toggle is off.
                    NetUtils.getInstance().moneyBack(info.getEquipmentDeposit(),info.getEmployeeDeposit(), com, nums, names, banks, bankNums, new NetCallBack() {
                        @Override
                        public void onSuccess(String status, String data, ResultModel model) {
                            // This local info is the server's ResultInfo, which hides the deposit
                            // field of the same name; a null model shows nothing.
                            ResultInfo info = (ResultInfo) model.getModel();
                            if (info != null) {
                                // Status "1" closes the screen, but the server message is shown
                                // either way, so a rejected request stays open with its reason
                                // displayed.
                                if (TextUtils.equals(info.getStatus(), "1")) {
                                    finish();
                                }
                                ToastUtil.showToast(getApplicationContext(), info.getMsg());
                            }

                        }

                        @Override
                        public void onFail(String status, String data, String msg) {
                            // Status "2" is treated as an expired token: the saved user is cleared
                            // and the login screen opened, while this screen is not finished.
                            if (TextUtils.equals("2", status)) {
                                ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                                MyApplication.getInstance().saveUser(null);
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), msg);
                            }
                        }
                    }, ResultInfo.class);
                } else {
                    // When the user is not logged in, no request is made.
                    ToastUtil.showToast(getApplicationContext(), "请先登录...");
                }
                break;
        }
    }
}
