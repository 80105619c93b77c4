/*
 * Shows one staff member's details and sends an approve or reject decision for them. The uuid
 * intent extra drives both steps: initData fetches the record with it, and initViewData fills the
 * text fields, loads the images, and starts a background thread that downloads the avatar so a
 * blurred copy can replace the blurred placeholder in the header. Clicks on the two action rows go
 * through onViewClicked to agree, which posts a status code for the same uuid and closes the
 * screen when the server answers with a model. Both network callbacks treat result "2" as an
 * expired token, clearing the saved user and opening LoginActivity.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.bean.ShenYuanInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.StretBackScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;
import net.qiujuer.genius.blur.StackBlur;

public class YuanInfoActivity extends BaseActivity {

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
    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.agreemoney)
    RelativeLayout agreemoney;
    @InjectView(R.id.stretbackscrollview)
    StretBackScrollView stretbackscrollview;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.sex_age)
    TextView sexAge;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.image3)
    ImageView image3;
    @InjectView(R.id.image4)
    ImageView image4;
    @InjectView(R.id.no)
    RelativeLayout no;
    @InjectView(R.id.agree_text)
    TextView agreeText;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.title1)
    TextView title1;
    @InjectView(R.id.title2)
    TextView title2;
    /**
     * Read from the "uuid" intent extra in initData and again in agree; while it is null, neither
     * request is sent.
     */
    private String uuid;
    /**
     * Written by the avatar download thread and read in the Runnable it posts to the UI thread. It
     * stays null when the URL is malformed or the download fails, which the Runnable checks before
     * blurring.
     */
    private Bitmap bitmap;
    /**
     * Set by the detail request's onSuccess and read by onViewClicked to choose between the
     * deposit screen and status "3". It is null until that response arrives, so a click before
     * then takes the status "3" branch.
     */
    private ShenYuanInfo info;

    @Override
    public int getRootViewId() {
        return R.layout.yuaninfo1activity;
    }

    @Override
    public void setViews() {
        // The placeholder mipmap is blurred with radius 80 and shown in backImage, so the header
        // has a background until the avatar thread in initViewData replaces it. The cast assumes
        // that resource is a bitmap drawable.
        setSystemBarTint(R.color.app_color1);
        Resources resources = getResources();
        BitmapDrawable bd = (BitmapDrawable) resources.getDrawable(R.mipmap.magican_mine_sickperson_detail_head_placeholder);
        Bitmap placeholder = bd.getBitmap();
        Bitmap blurred = StackBlur.blur(placeholder, 80, false);
        backImage.setImageBitmap(blurred);
    }

    @Override
    public void initData() {
        uuid = getIntent().getStringExtra("uuid");
        if (uuid != null) {
            NetUtils.getInstance().getStaffDetail(uuid, new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    // The request passed ShenYuanInfo.class, so the model is cast to that type. A
                    // null model leaves the views unfilled and the field null.
                    info = (ShenYuanInfo) model.getModel();
                    if (info != null){
                        initViewData(info);
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    // Result "2" is handled as an expired token: the stored user is cleared with
                    // null and the login screen is opened, while this activity is not finished.
                    // Any other failure only shows the server's message.
                    if (TextUtils.equals("2", result)) {
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            }, ShenYuanInfo.class);
        }
    }

    private void initViewData(final ShenYuanInfo info) {
        name.setText(info.getUname());
        // Sex and age are joined with two spaces, so sex "M" and age "30" display as "M  30".
        sexAge.setText(info.getSex()+"  "+info.getAge());
        phone.setText("联系电话："+info.getMobile());
        // The avatar string is handed straight to the SimpleDraweeView; the same string is
        // downloaded again below for the blurred background.
        mMineHeadImg.setImageURI(info.getFaces());
        title.setText(info.getExtend1Name());
        title1.setText(info.getExtend2Name());
        // An employeePeople count of 0 or less means a deposit is due; with none given, it just
        // agrees. This label must stay in step with the same test in onViewClicked, which then
        // opens JiaoYaJinActivity instead of agreeing.
        if (info.getEmployeePeople() != null && Integer.parseInt(info.getEmployeePeople()) <= 0){
            agreeText.setText("同意并缴纳押金");
        }else {
            agreeText.setText("同意");
        }
        // Only a list of exactly two entries fills image1 and image2, and any other size leaves
        // both as laid out. image3 and image4 are loaded from images1 and images2 regardless of
        // this check.
        if (info.getImages().size() == 2){
            Glide.with(getApplicationContext()).load(info.getImages().get(0)).into(image1);
            Glide.with(getApplicationContext()).load(info.getImages().get(1)).into(image2);
        }
        Glide.with(getApplicationContext()).load(info.getImages1()).into(image3);
        Glide.with(getApplicationContext()).load(info.getImages2()).into(image4);
        // A null or empty avatar string skips the download and keeps the blurred placeholder from
        // setViews.
        if (info.getFaces() !=null && !TextUtils.isEmpty(info.getFaces())){

            // download the avatar off the UI thread, then show it blurred as the header background
            new Thread() {
                @Override
                public void run() {
                    // The network read happens here, off the main thread. The result goes into the
                    // field so the Runnable posted next can read it on the UI thread.
                    bitmap = returnBitMap(info.getFaces());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap, from a bad URL, a failed download or undecodable
                            // data, leaves the placeholder in place.
                            if (bitmap == null) {
                                return;
                            }
                            // The same radius 80 as setViews is used, so the placeholder and the
                            // avatar get the same degree of blur.
                            Bitmap blurred = StackBlur.blur(bitmap, 80, false);
                            backImage.setImageBitmap(blurred);
                        }
                    });

                }
            }.start();
        }
    }

    //根据url取得网络图片   
    public Bitmap returnBitMap(String url) {
        // Returns null for a malformed URL before any connection is made. An IOException during
        // connect or read is printed and also yields null, as does a stream that BitmapFactory
        // cannot decode. It performs network I/O, so it has to run off the main thread, as
        // initViewData does.
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // immersive fullscreen: hide status and navigation bars
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again on each focus gain, so the bars are hidden again when
        // another window hands focus back.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding requires every listed id to exist in the current content view, so it must
        // come after whatever sets that view.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.no, R.id.agreemoney})
    public void onViewClicked(View view) {
        // Status codes sent from this screen are "1" for the no row, and "3" for agreemoney when
        // no deposit is due.
        switch (view.getId()) {
            case R.id.no:
                agree("1");
                break;
            case R.id.agreemoney:
                // When info or its employeePeople is null, the deposit check is skipped and "3" is
                // sent directly. For example, employeePeople "0" opens JiaoYaJinActivity without
                // posting any status, while "2" posts "3".
                if (info != null && info.getEmployeePeople() != null){
                    if (Integer.parseInt(info.getEmployeePeople()) <= 0){
                        // JiaoYaJinActivity is started with no extras, and this screen stays open
                        // beneath it.
                        startActivity(new Intent(this,JiaoYaJinActivity.class));
                    }else {
                        agree("3");
                    }
                }else {
                    agree("3");
                }
                break;
        }
    }

    private void agree(String status) {
        // The uuid is read from the intent again instead of reusing the field. If the extra is
        // null, no request is made and the user gets no feedback.
        uuid = getIntent().getStringExtra("uuid");
        if (uuid != null) {
            NetUtils.getInstance().getUpdateStaffStatus(uuid,status, new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    // This local info shadows the ShenYuanInfo field and holds the status update's
                    // ResultInfo. The screen shows its message and closes only when the response
                    // carries a model.
                    ResultInfo info = (ResultInfo) model.getModel();
                    if (info != null){
                        ToastUtil.showToast(getApplicationContext(),info.getMsg());
                        finish();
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
        }
    }
}
