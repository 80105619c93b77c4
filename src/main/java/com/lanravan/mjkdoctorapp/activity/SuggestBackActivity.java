/*
 * Feedback screen where the user types a suggestion and a phone number, and a tap on the submit
 * text sends both through NetUtils, while the back icon closes the screen. Both taps go to one
 * handler that branches on the view id. On a reply, status "1" shows the server message and closes
 * the screen, and any other status only shows it. On a failure, result "2" clears the saved user
 * and opens the login screen, and any other result shows the failure message.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.utils.Tools;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class SuggestBackActivity extends BaseActivity {


    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.updata)
    TextView updata;
    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.mobile)
    EditText mobile;
    @Override
    public int getRootViewId() {
        return R.layout.activity_suggest_back;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        // Keeps the keyboard closed when the screen opens, even though it holds two text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate; the views must already be in the content view by
        // then or the required lookups fail.
        ButterKnife.inject(this);

    }

    @OnClick({R.id.back_img, R.id.updata})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.back_img:
                // Using the decor view's token hides the keyboard whichever field has focus.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.updata:
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                // Trimming means whitespace-only input counts as empty, so it is rejected with a
                // toast before any request is made.
                String suggest = suggestEt.getText().toString().trim();
                if (TextUtils.isEmpty(suggest)){
                    ToastUtil.showToast(getApplicationContext(),"请输入反馈后再发送");
                    return;
                }
                // The phone number is not checked and is sent even when empty.
                String phoneM = mobile.getText().toString().trim();
                // ResultInfo.class is passed so the reply model can be cast to ResultInfo in
                // onSuccess.
                NetUtils.getInstance().suggestCallback(suggest, phoneM, new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel resultModel) {
                        ResultInfo resultInfo = (ResultInfo) resultModel.getModel();
                        // TextUtils.equals treats a null status as unequal, so a missing status
                        // takes the else branch and the screen stays open.
                        if (TextUtils.equals(resultInfo.getStatus(),"1")) {
                            ToastUtil.showToast(getApplicationContext(),resultInfo.getMsg());
                            finish();
                        }else{
                            ToastUtil.showToast(getApplicationContext(),resultInfo.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String result, String info, String msg) {
                        // Closes any wait dialog before the failure is reported.
                        Tools.dismissWaitDialog();
                        Log.e("onFail",result+"---"+info+"----"+msg);
                        // Result "2" is taken as an expired token: the saved user is set to null
                        // and login is started, while this screen is not finished.
                        if (TextUtils.equals("2",result)){
                            ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                            MyApplication.getInstance().saveUser(null);
                            startActivity(new Intent(SuggestBackActivity.this,LoginActivity.class));
                        }else {
                            ToastUtil.showToast(getApplicationContext(),msg);
                        }
                    }

                },ResultInfo.class);
                break;
        }
    }
}
