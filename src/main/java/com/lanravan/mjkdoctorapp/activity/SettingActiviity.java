/*
 * Runs the settings screen: it shows the current cache size and fetches a support phone number
 * into info. It handles five rows: clear cache after a confirm dialog, feedback, about, dial
 * support, and logout. The view fields are filled by ButterKnife.inject in onCreate. The phone row
 * and its popup act only once info holds a non-empty tel. Logout clears the stored user, posts
 * LOGIN_OUT, closes this screen and opens LoginActivity.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.InfoPhone;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.AllCacheUtil;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.ToastUtil;

public class SettingActiviity extends BaseActivity {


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
    @InjectView(R.id.cacheTv)
    TextView cacheTv;
    @InjectView(R.id.clerCacheRv)
    RelativeLayout clerCacheRv;
    @InjectView(R.id.loginOutTv)
    RelativeLayout loginOutTv;
    @InjectView(R.id.phone)
    RelativeLayout phone;
    @InjectView(R.id.suggest)
    RelativeLayout suggest;
    @InjectView(R.id.aboutRv)
    RelativeLayout aboutRv;
    @InjectView(R.id.phone_text)
    TextView phoneText;
    @InjectView(R.id.ll)
    LinearLayout ll;
    private int versionCode;

    /**
     * Kept as a field so the cancel button's listener can dismiss the same dialog. It is assigned
     * before show, so the listener never sees an old value.
     */
    private AlertDialog dialog;
    /**
     * Stays null until getTelphone succeeds, and both the phone row and the popup read it.
     */
    private InfoPhone info;

    @Override
    public int getRootViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("设置");
    }

    @Override
    public void initData() {
        try {
            // A size lookup that throws is only logged, leaving the label as it was. An empty
            // result is shown as "0.0M".
            String totalCacheSize = AllCacheUtil.getTotalCacheSize(getApplicationContext());
            if (!TextUtils.isEmpty(totalCacheSize)) {
                cacheTv.setText(totalCacheSize);
            } else {
                cacheTv.setText("0.0M");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取电话
        NetUtils.getInstance().getTelphone(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel modelList) {
                // A null model leaves phoneText unchanged and info null, so the phone row stays
                // inert.
                info = (InfoPhone) modelList.getModel();
                if (info != null){
                    phoneText.setText(info.getTel());
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {

            }
        },InfoPhone.class);
    }


    /**
     * These ids match the five rows ViewInjector wires to this method.
     */
    @OnClick({R.id.clerCacheRv, R.id.suggest, R.id.aboutRv, R.id.phone, R.id.loginOutTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clerCacheRv:         //清除缓存
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActiviity.this)
                        .setTitle("温馨提示").setMessage("确定清除缓存？").setPositiveButton
                                ("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // The cache is cleared first and then measured again, so
                                        // the label shows what remains, or "0.0M" when the result
                                        // is empty.
                                        AllCacheUtil.clearAllCache(getApplicationContext());
                                        try {
                                            String totalCacheSize = AllCacheUtil.getTotalCacheSize(getApplicationContext());
                                            if (!TextUtils.isEmpty(totalCacheSize)) {
                                                cacheTv.setText(totalCacheSize);
                                            } else {
                                                cacheTv.setText("0.0M");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog.dismiss();
                            }
                        });
                dialog = builder.create();
                dialog.show();
                break;
            case R.id.suggest:        //意见反馈
                startActivity(new Intent(SettingActiviity.this, SuggestBackActivity.class));
                break;
            case R.id.aboutRv:         //关于我们
                startActivity(new Intent(SettingActiviity.this, AboutUsActivity.class));
                break;
            case R.id.phone:  //客服电话
                // This guard is what lets showPop and its call button use info.getTel() without a
                // null check.
                if (info != null && !TextUtils.isEmpty(info.getTel())){
                    showPop();
                }
                break;
            case R.id.loginOutTv:            //退出登录
                // Clears the stored user the same way the token-expiry path in the address list
                // does.
                MyApplication.getInstance().saveUser(null);
                org.haitao.common.utils.ToastUtil.shortShowToast("退出登录成功!");

                // Posting LOGIN_OUT lets subscribers elsewhere react before login opens.
                EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));

                // finish does not stop this method, so the login screen is still started.
                finish();
                startActivity(new Intent(SettingActiviity.this, LoginActivity.class));
                break;
        }
    }

    private void showPop() {
        // Inflated without a parent, then sized by the PopupWindow to full width and content
        // height.
        View view = View.inflate(getApplicationContext(), R.layout.pop_cj_dialog, null);
        TextView call = (TextView) view.findViewById(R.id.call);
        TextView no = (TextView) view.findViewById(R.id.no);
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText("是否拨打客服电话:" + info.getTel());
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the popup dismisses it, which fires the listener that restores the window
        // alpha.
        popWindow.setOutsideTouchable(true);
        /*必须设置背景色才能响应返回键*/
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // Dims this activity's window while the popup shows. The dismiss listener sets it back to
        // 1.
        backgroundAlpha(0.6f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer but leaves the popup open.
                callPhone(info.getTel());

            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Alpha 1 is fully opaque. Here 0.6 fades the activity window behind the popup, which is a
        // separate window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on every creation.
        ButterKnife.inject(this);
    }

    /**
     * 拨打电话具体实现
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only prefills the dialer, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
