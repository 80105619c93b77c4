/*
 * Logs a user in with a phone number and an SMS code. Tapping the code button checks the number,
 * requests a code through NetUtils and, on success, starts a 60-second countdown that keeps the
 * button disabled. Tapping the login row checks the phone, the code and the agreement flag, then
 * calls NetUtils.login. A successful login stores the returned User in MyApplication, closes this
 * screen and opens MainActivity. The isChecked flag set by showCheck and the mTimer reference are
 * the state these handlers share, and onDestroy cancels the timer.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.RegexValidateUtil;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.utils.Tools;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.usename)
    EditText usename;
    @InjectView(R.id.password)
    EditText password;
    @InjectView(R.id.getcode_text)
    TextView getcodeText;
    @InjectView(R.id.rule_text)
    TextView ruleText;
    @InjectView(R.id.re_login)
    RelativeLayout reLogin;
    @InjectView(R.id.rule_image)
    CheckBox ruleImage;
    private CountDownTimer mTimer;

    @Override
    public int getRootViewId() {
        return R.layout.login_activity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.white);
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all four clickable views; the view id picks the path, and any other id
     * does nothing.
     */
    @OnClick({R.id.getcode_text, R.id.rule_text, R.id.re_login, R.id.rule_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode_text:
                String phone = usename.getText().toString().trim();
                // A number that fails the cellphone pattern gets a toast and returns before any
                // request, so getCode is only called with numbers that RegexValidateUtil accepted.
                if (!RegexValidateUtil.checkCellphone(phone) || TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(getApplicationContext(), "请先输入正确的手机号码...");
                return;
                }
                getCode(phone);
                break;
            case R.id.rule_text:
                Intent mIntent = new Intent(LoginActivity.this, BaseWebActivity.class);
                mIntent.putExtra("url", "http://www.doctorapp.example/api/tool/agreement");
                mIntent.putExtra("title", "用户协议");
                LoginActivity.this.startActivity(mIntent);
                break;
            case R.id.re_login:
                login();
                break;
            case R.id.rule_image:
                showCheck();
                break;
        }
    }
    /**
     * The callback runs when the request completes; only onSuccess starts the countdown, so a
     * failed request leaves the button usable for another try.
     */
    private void getCode(String phone) {
        NetUtils.getInstance().getCode(phone, new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                ToastUtil.showToast(getApplicationContext(),"获取验证码成功");
                startTimmer();
            }

            @Override
            public void onFail(String status, String info, String msg) {
                Tools.dismissWaitDialog();
                getcodeText.setClickable(true);
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        }, String.class);
    }
    /**
     * 倒计时方法
     */
    private void startTimmer() {
        // Sixty seconds in one-second ticks; the integer division shows whole seconds, so 59,400
        // ms left displays "59s", and onFinish restores the label and clickability.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getcodeText.setClickable(false);
                getcodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getcodeText.setClickable(true);
                getcodeText.setText("获取验证码");
            }
        };
        mTimer.start();
    }
    /**
     * Tracks agreement apart from the CheckBox's own checked state; login reads only this flag,
     * and each tap on the checkbox flips it and swaps the background image.
     */
    private boolean isChecked = false;
    private void showCheck() {
        isChecked = !isChecked;
        ruleImage.setBackgroundResource(isChecked ? R.mipmap.duihao : R.drawable.dl_ic_dh1);
    }
    private void login() {
        String phone = usename.getText().toString().trim();
        String vertiy = password.getText().toString().trim();
        // The checks run in the order phone, code, agreement, and only the first failing one shows
        // its toast; the request is sent only when all three pass.
        if (!RegexValidateUtil.checkCellphone(phone)) {
        ToastUtil.showToast(getApplicationContext(), "请先输入正确的手机号码...");
        } else if (TextUtils.isEmpty(vertiy)) {
        ToastUtil.showToast(getApplicationContext(), "请先输入验证码...");
        } else if (!isChecked) {
        ToastUtil.showToast(getApplicationContext(), "请先阅读并同意服务协议...");
        } else {
        NetUtils.getInstance().login(phone, vertiy, new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel model) {
                ToastUtil.showToast(getApplicationContext(),"登录成功");
                // The model is cast to User because User.class is passed as the parse type below;
                // saveUser makes the login visible to the rest of the app.
                User user=(User)model.getModel();
                MyApplication.getInstance().saveUser(user);
                Log.e("LoginActivity", "onSuccess！");
                // Calling finish() before startActivity still launches MainActivity, and the login
                // screen leaves the back stack.
                finish();
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
            }

            @Override
            public void onFail(String status, String data, String msg) {
                // Hides any wait dialog through Tools and shows the server's message so the user
                // can try again.
                Tools.dismissWaitDialog();
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        }, User.class);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection reads views from the activity's layout, so it follows super.onCreate; the
        // click handlers and field reads depend on it.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown must not outlive the screen whose button it updates.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so back cannot leave the login screen; every
            // other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
