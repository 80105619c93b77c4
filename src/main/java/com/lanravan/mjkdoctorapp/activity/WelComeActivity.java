/*
 * Splash screen that waits two seconds and then routes the user either to the login screen or,
 * once the server confirms the stored token, to the main screen. initData schedules the delayed
 * check, and checkToken opens MainActivity only for status "1", sending other statuses and
 * failures to LoginActivity.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.TokenResult;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class WelComeActivity extends BaseActivity {
    @Override
    public int getRootViewId() {
        return R.layout.wel_activity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);//设置状态栏颜色
    }

    @Override
    public void initData() {
        checkOpen();
        // The Handler posts to the looper of the thread that creates it; the 2000 ms delay keeps
        // the splash layout on screen before routing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (MyApplication.getInstance().isLogin()) {//已登录
                    checkToken();
                }else{//未登录
                    // Reached only when no user is logged in, so this path makes no network call.
                    finish();
                    startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
                    Log.e("WelComeActivity","LoginActivity11111");
                }
            }
        }, 2000);
    }

    /**
     * 验证登录状态
     */
    private void checkToken() {
        // The saved user's token is checked on the server, and the returned status picks the next
        // screen.
        NetUtils.getInstance().checkToken(MyApplication.getInstance().user.getToken(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                TokenResult check = (TokenResult) model.getModel();
                if (check != null) {
                    // TextUtils.equals accepts a null status, which then counts as not "1" and
                    // leads to login.
                    if (TextUtils.equals(check.getStatus(),"1")){
                        startActivity(new Intent(WelComeActivity.this,MainActivity.class));
                        Log.e("WelComeActivity","MainActivity222222");
                    }else{
                        startActivity(new Intent(WelComeActivity.this,LoginActivity.class));
                        Log.e("WelComeActivity","LoginActivity33333");
                    }
                    // The splash is finished only when a TokenResult was parsed; with a null model
                    // no screen is started and the splash stays open.
                    finish();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // A failure shows a toast and opens the login screen, as an invalid token does.
                ToastUtil.showToast(getApplicationContext(), msg);
                startActivity(new Intent(WelComeActivity.this,LoginActivity.class));
                finish();
            }
        }, TokenResult.class);

    }

    private void checkOpen() {
    }
}
