/*
 * Shows the app version and the service phone number on the about screen. The version is read from
 * the package info when the views are set up. The phone number is then fetched from the server in
 * initData and written into its view.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.InfoPhone;
import com.lanravan.mjkdoctorapp.http.NetUtils;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

/**
 * 关于我们: the app's name, its version from the package info and the service phone (the same
 * number the settings screen shows).
 */
public class AboutUsActivity extends BaseActivity {
    /**
     * Filled from the installed package's versionName, for example "版本号：V1.2".
     */
    private TextView versionTv;
    /**
     * Left as the layout has it until getTelphone returns an InfoPhone.
     */
    private TextView phoneTv;

    @Override
    public int getRootViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("关于我们");
        versionTv = (TextView) findViewById(R.id.about_version);
        phoneTv = (TextView) findViewById(R.id.about_phone);
        try {
            // Reads this app's own package entry, so the not-found catch below is not expected to
            // run.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTv.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If it does run, versionTv keeps its layout text.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The callback gets the response parsed as InfoPhone, and model.getModel() returns that
        // object.
        NetUtils.getInstance().getTelphone(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                InfoPhone info = (InfoPhone) model.getModel();
                // A response with no model leaves the phone text unchanged. onFail leaves it
                // unchanged too.
                if (info != null) {
                    phoneTv.setText(info.getTel());
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {

            }
        }, InfoPhone.class);
    }
}
