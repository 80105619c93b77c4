/*
 * A points-withdrawal screen. On load it fetches a JifenInfo through FenBack, shows direct and
 * indirect points and an amount, and styles the submit row by whether that amount is above zero.
 * The user picks one of two payout rows, which sets payType and shows or hides the bank-card
 * inputs. The submit row checks those inputs when payType is 2, then sends the whole fetched
 * amount with tiXian and reruns initData after a success. The info field links the two requests:
 * submitting does nothing until a fetch has succeeded.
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
import com.lanravan.mjkdoctorapp.bean.JifenInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below are bound by ButterKnife.inject in onCreate; before that call they are null.
 */
public class TiXiankActivity extends BaseActivity {

    @InjectView(R.id.yajin_money)
    TextView yajinMoney;
    @InjectView(R.id.zhi_fen)
    TextView zhiFen;
    @InjectView(R.id.jian_fen)
    TextView jianFen;
    @InjectView(R.id.weixin_image)
    ImageView weixinImage;
    @InjectView(R.id.mWxPayRv)
    RelativeLayout mWxPayRv;
    @InjectView(R.id.apay_image)
    ImageView apayImage;
    @InjectView(R.id.aLiPayRv)
    RelativeLayout aLiPayRv;
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.bank_name)
    EditText bankName;
    @InjectView(R.id.bank_num)
    EditText bankNum;
    @InjectView(R.id.map_re)
    RelativeLayout mapRe;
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
    @InjectView(R.id.tui_re)
    RelativeLayout tuiRe;
    @InjectView(R.id.bank_ll)
    LinearLayout bankLl;
    @InjectView(R.id.text_tixian)
    TextView textTixian;
    @InjectView(R.id.jifen_text)
    TextView jifenText;

    /**
     * 1 matches the mWxPayRv row and 2 the aLiPayRv row; only 2 requires the bank inputs. Because
     * it starts at 1, a submit before any row is tapped skips the checks.
     */
    private int payType = 1;
    /**
     * Holds the latest FenBack result and is null until the first success. Every reload replaces
     * it, including the one after a withdrawal.
     */
    private JifenInfo info;

    @Override
    public int getRootViewId() {
        return R.layout.activity_tixian;

    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("积分提现");
        // Keeps the keyboard closed on entry, even though the screen has text inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setNextTv("提现说明");
        // The header's right-side action opens BaseWebActivity with a fixed page address and
        // title, passed as the "url" and "title" extras.
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BaseWebActivity.class);
                intent.putExtra("url", "http://www.clinic-app.example/api/tool/h5/8");
                intent.putExtra("title", "提现说明");
                startActivity(intent);
            }
        });

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Without a login no request is made, and the views keep their layout text.
        if (MyApplication.getInstance().isLogin()) {
            NetUtils.getInstance().FenBack(new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    info = (JifenInfo) model.getModel();
                    // info is assigned before this check, so a null model also clears the field,
                    // and submitting stays blocked until a later fetch succeeds.
                    if (info != null) {
                        zhiFen.setText("直接积分：" + info.getDirectIntegral());
                        jianFen.setText("间接积分：" + info.getIndirectIntegral());
                        yajinMoney.setText(info.getMoney() + "元");
                        // Only the look depends on the amount. Above zero uses corner6 with
                        // colorAccent2 text; zero or below uses corner27 with colorgrytext.
                        if (info.getMoney() > 0) {
                            tuiRe.setBackgroundResource(R.drawable.corner6);
                            textTixian.setTextColor(getResources().getColor(R.color.colorAccent2));
                        } else {
                            tuiRe.setBackgroundResource(R.drawable.corner27);
                            textTixian.setTextColor(getResources().getColor(R.color.colorgrytext));
                        }
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    // Result "2" counts as an expired token: the saved user is cleared and
                    // LoginActivity opened. Other failures show the server message.
                    if (TextUtils.equals("2", result)) {
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            }, JifenInfo.class);
        } else {
            ToastUtil.showToast(getApplicationContext(), "请先登录...");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @OnClick({R.id.tui_re, R.id.mWxPayRv, R.id.aLiPayRv, R.id.jifen_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tui_re:
                // payType 2 is bank card withdrawal and needs the card details
                if(payType==2){
                    // The checks run in the order name, bank name, card number. The first empty
                    // one shows its prompt, and break leaves the switch, so nothing is sent. For
                    // example, a filled name with an empty bank name gives only the bank-type
                    // prompt.
                    if (TextUtils.isEmpty(name.getText().toString())) {
                        ToastUtil.showToast(getApplicationContext(), "请输入姓名");
                        break;
                    }
                    if (TextUtils.isEmpty(bankName.getText().toString())) {
                        ToastUtil.showToast(getApplicationContext(), "请输入银行类型");
                        break;
                    }
                    if (TextUtils.isEmpty(bankNum.getText().toString())) {
                        ToastUtil.showToast(getApplicationContext(), "请输入银行卡号");
                        break;
                    }
                }
                if (MyApplication.getInstance().isLogin()) {
                    // With no fetched balance there is no amount to send, so the click is ignored
                    // without a message.
                    if (info == null) {
                        break;
                    }
                    // The whole fetched amount is requested. The three text inputs are sent with
                    // payType 1 as well, where they may be empty.
                    NetUtils.getInstance().tiXian(info.getMoney(), bankName.getText().toString(), bankNum.getText().toString(), payType, name.getText().toString(), new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel model) {
                            // This local ResultInfo hides the info field, which still holds the
                            // JifenInfo; initData then replaces that field with fresh figures.
                            ResultInfo info = (ResultInfo) model.getModel();
                            if (info != null) {
                                ToastUtil.showToast(getApplicationContext(), info.getMsg());
                                initData();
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
                    }, ResultInfo.class);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请先登录...");
                }

                break;
            case R.id.jifen_text:
                Intent intent = new Intent(getApplicationContext(), MyTixianListActivity.class);
                startActivity(intent);
                break;
            case R.id.mWxPayRv:
                // Marks this row's image selected and the other unselected, sets payType 1 and
                // hides the bank inputs; the aLiPayRv case below does the reverse.
                weixinImage.setImageResource(R.mipmap.mafican_mall_selected);
                apayImage.setImageResource(R.mipmap.magican_mall_unselected);
                payType = 1;
                bankLl.setVisibility(View.GONE);
                break;
            case R.id.aLiPayRv:
                bankLl.setVisibility(View.VISIBLE);
                payType = 2;
                weixinImage.setImageResource(R.mipmap.magican_mall_unselected);
                apayImage.setImageResource(R.mipmap.mafican_mall_selected);
                break;
        }
    }
}
