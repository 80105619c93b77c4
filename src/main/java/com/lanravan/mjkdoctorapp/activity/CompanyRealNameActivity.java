/*
 * Collects an organisation's real-name details and three images, then submits them. Tapping an
 * image slot records that slot in position and opens a camera-or-gallery chooser; permission
 * checks lead to GalleryFinal, whose result callback compresses the photo, uploads it and stores
 * the returned URL for the slot on the UI thread. Submitting checks the text fields and then the
 * three stored URLs in a fixed order, and the first gap shows a toast and stops. If all are
 * present it sends the fields plus a JSON array of the URLs, and on a parsed success it posts a
 * refresh event and closes.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ExtendBean;
import com.lanravan.mjkdoctorapp.bean.ImageFile;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.SingBeanPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;
import net.neiquan.okhttp.listener.Progress;
import net.neiquan.okhttp.listener.UploadListener;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.BitmapUtis;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRealNameActivity extends BaseActivity {
    @InjectView(R.id.updata)
    TextView updata;
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.sex)
    EditText sex;
    @InjectView(R.id.sex_text)
    TextView sexText;
    @InjectView(R.id.jigou_edittext)
    EditText jigou_edittext;
    @InjectView(R.id.jigou_num)
    EditText jigou_num;
    @InjectView(R.id.zhen)
    SimpleDraweeView zhen;
    @InjectView(R.id.fan)
    SimpleDraweeView fan;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.image)
    SimpleDraweeView image;
    @InjectView(R.id.jigou_sort)
    EditText jigouSort;
    /**
     * Filled by initData with exactly two entries before initSexPicker hands the same list to the
     * picker, so the picker shows whatever this list holds at that point.
     */
    private List<ExtendBean> sexs =new ArrayList<ExtendBean>();
    private SingBeanPicker sexPicker;
    private SingBeanPicker singStringPicker2;
    private SingBeanPicker singStringPicker3;
    /**
     * The two permission codes link each request to the method annotated with the same code, so
     * that method is run again once that request is granted.
     */
    public static final int CAMERA_PERMISSION = 10002;
    private static final int STORAGE_PERMISSION = 10001;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Reused on every submit and cleared first, so it holds just the three URLs of the current
     * attempt.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Each of these stays null until an upload for its slot succeeds; submit refuses to send while
     * it is null or empty.
     */
    private String imgUrlZhen;
    private String imgUrlFan;
    private String imgUrlThree;
    /**
     * Which slot the next picked image fills: 0 for zhen, 1 for fan, anything else for image. It
     * is read when the image is picked, so tapping another slot mid-upload does not redirect that
     * result.
     */
    private int position = 0;
    private List<ExtendBean> cardSort;
    private List<ExtendBean> geren;
    private String cardSort1;
    private String geren1;

    @Override
    public int getRootViewId() {
        return R.layout.company_realname_activity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        // Keeps the soft keyboard hidden when the screen opens, even though the first view may be
        // an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Opens the picker on the entry whose title equals the field's current text, for example text
     * equal to the second entry's title shows that second entry. Text that matches no entry shows
     * nothing. An empty field opens on index 0, so sorts must not be empty in that case.
     */
    private void showWorkSortPop(SingBeanPicker singStringPicker, EditText field, List<ExtendBean> sorts) {
        if (!TextUtils.isEmpty(field.getText().toString())) {
            for (int i = 0; i < sorts.size(); i++) {
                if (TextUtils.equals(field.getText().toString(),sorts.get(i).getTitle())){
                    singStringPicker.show(sorts.get(i));
                }
            }
        }else {
            singStringPicker.show(sorts.get(0));
        }
    }


    @Override
    public void initData() {
        // The two entries are added in this order before initLists, because the picker built there
        // takes this same list.
        ExtendBean extendBean1 = new ExtendBean();
        extendBean1.setTitle("男");
        ExtendBean extendBean2 = new ExtendBean();
        extendBean2.setTitle("女");
        sexs.add(extendBean1);
        sexs.add(extendBean2);
        initLists();
    }
    private void initLists() {
        User user = MyApplication.getInstance().user;
        initSexPicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @InjectView field and the click listeners through the generated injector.
        // Any view field read before this line is still null.
        ButterKnife.inject(this);
    }
    private void initSexPicker() {
        // The picker's handler writes the chosen entry's title into the sex field as its text.
        sexPicker = new SingBeanPicker(CompanyRealNameActivity.this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean bean) {
                sex.setText(bean.getTitle());
            }
        }, sexs);
        sexPicker.setIsLoop(false);

    }

    @OnClick({R.id.image,R.id.back, R.id.updata, R.id.zhen, R.id.fan,R.id.sex_text})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view: back closes the screen, updata submits, and the
        // three image views record their slot before the chooser opens.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.updata:
                // Each text is trimmed before the empty check, so a field holding only spaces
                // counts as empty and stops the submit with that field's prompt.
                String fullName = name.getText().toString().trim();
                if (TextUtils.isEmpty(fullName)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入机构名称");
                }else {
                    // The text of the sex field is sent as the second argument of updataComReal,
                    // the value this branch calls the tax number.
                    String taxNumber = sex.getText().toString().trim();
                if (TextUtils.isEmpty(taxNumber)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入机构税号");
                }else {
                    String legalName = jigou_edittext.getText().toString().trim();
                    if (TextUtils.isEmpty(legalName)) {
                        ToastUtil.showToast(getApplicationContext(), "请输入法人姓名");
                    }else {
                            String address = jigou_num.getText().toString().trim();
                            if (TextUtils.isEmpty(address)) {
                                ToastUtil.showToast(getApplicationContext(), "请输入机构地址");
                            }else {
                                String orgType = jigouSort.getText().toString().trim();
                                if (TextUtils.isEmpty(orgType)) {
                                    ToastUtil.showToast(getApplicationContext(), "请输入机构类型");
                                }else {
                            // The image checks run only after all five text fields have passed, so
                            // a tap reports at most one missing item.
                            if (imgUrlZhen == null || TextUtils.isEmpty(imgUrlZhen)) {
                                ToastUtil.showToast(getApplicationContext(), "请上传身份证国徽面");
                            } else if (imgUrlFan == null || TextUtils.isEmpty(imgUrlFan)) {
                                ToastUtil.showToast(getApplicationContext(), "请上传身份证头像面");
                            }else if (imgUrlFan == null || TextUtils.isEmpty(imgUrlThree)) {
                                ToastUtil.showToast(getApplicationContext(), "请上传营业执照");
                            }else {
                                // Adds the URLs in the order zhen, fan, image, then Gson turns
                                // them into one JSON array string, for example three URLs become a
                                // three-element string array in the same order.
                                urls.clear();
                                urls.add(imgUrlZhen);
                                urls.add(imgUrlFan);
                                urls.add(imgUrlThree);
                                Gson gson = new Gson();
                                String images = gson.toJson(urls);
                                // ResultInfo.class tells the network layer how to parse the reply,
                                // which is why getModel can be cast to ResultInfo in onSuccess.
                                NetUtils.getInstance().updataComReal(fullName, taxNumber,legalName,address,orgType,images, new NetCallBack() {
                                    @Override
                                    public void onSuccess(String arg, String msg, ResultModel usedata) {
                                        ResultInfo resultInfo = (ResultInfo) usedata.getModel();
                                        // When no model was parsed nothing happens: no toast, no
                                        // event, and the screen stays open.
                                        if (resultInfo!=null) {
                                            ToastUtil.showToast(getApplicationContext(),resultInfo.getMsg());
                                            //发送EventBus刷新状态
                                            EventBuss refreshRealName =new EventBuss(EventBuss.YIQIREFRESH);
                                            refreshRealName.setMessage(resultInfo);
                                            EventBus.getDefault().post(refreshRealName);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFail(String result, String data, String msg) {
                                        // A result code of "2" is treated as an expired token. The
                                        // stored user is cleared and the login screen is started,
                                        // but this activity is not finished. Any other failure
                                        // shows the server's message.
                                        if (TextUtils.equals("2",result)){
                                            ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                                            MyApplication.getInstance().saveUser(null);
                                            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                                        }else {
                                            ToastUtil.showToast(getApplicationContext(),msg);
                                        }
                                    }
                                },ResultInfo.class);
                            }

                        }
                        }
                    }
                }
            }
                break;
            case R.id.zhen:
                // The slot is set before the chooser opens because the result callback reads
                // position when the photo arrives.
                position = 0;
                showAlertChooser();
                break;
            case R.id.fan:
                position = 1;
                showAlertChooser();
                break;
            case R.id.image:
                position = 2;
                showAlertChooser();
                break;
        }
    }

    /**
     * Builds a three-item chooser. Camera and gallery each start their permission path and then
     * dismiss the dialog, and cancel only dismisses it.
     */
    private void showAlertChooser() {
        new AlertChooser.Builder(CompanyRealNameActivity.this)
                .setTitle("选择图片")
                .addItem("相机", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        requestCameraStorage();
                        alertChooser.dismiss();
                    }
                }).addItem("相册", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser alertChooser) {
                requestExternalStorage();
                alertChooser.dismiss();
            }
        }).setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser alertChooser) {
                alertChooser.dismiss();
            }
        }).show();
    }
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(CompanyRealNameActivity.this, perms)) {
            // 打开相册,单选
            FunctionConfig requestConfig = new FunctionConfig.Builder()
                    .setMutiSelectMaxSize(1)
                    .build();
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, requestConfig, mOnHanlderResultCallback);
        } else {
            // 申请存储权限
            EasyPermissions.requestPermissions(CompanyRealNameActivity.this, "", STORAGE_PERMISSION, perms);
        }
    }
    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {
        Log.e("info", "================111===================");
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(CompanyRealNameActivity.this, Manifest.permission.CAMERA)) {
            Log.e("info", "================222===================");
            // 启动拍照,并且指定拍照完成后触发REQUEST_CODE_CAMERA回调
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            // 申请相机权限
            Log.e("info", "================333===================");
            EasyPermissions.requestPermissions(CompanyRealNameActivity.this, "", CAMERA_PERMISSION, perms);
        }
    }
    /**
     * Shared by the camera and the gallery; the request code is not checked, so both sources are
     * handled the same way.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
            if(resultList != null){
                // Only the first photo is used, which matches the one-photo limit set for the
                // gallery.
                final PhotoInfo photoInfo = resultList.get(0);
                // The slot tapped for this photo, kept while it is compressed and uploaded.
                final int slot = position;
                if (photoInfo!=null){
                    // 上传文件
                    AppLog.e("=============imgUrl=========="+photoInfo.getPhotoPath());
                    // Compresses the photo to the 500 by 500 bounds passed here before uploading.
                    // The compressed file is what gets uploaded, while the preview below loads the
                    // original photo path.
                    BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            File file = new File(path);
                            NetUtils.getInstance().imageUpload(file, new UploadListener() {
                                @Override
                                public void onUISuccess(final String response) {
                                    // The upload reply is handled on the UI thread because the
                                    // views and the URL fields that submit reads are updated here.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppLog.e("==========onUISuccess======="+response);
                                            JSONObject jsonObject = null;
                                            try {
                                                jsonObject = new JSONObject(response);
                                                // The reply's "data" member is read as a string and
                                                // parsed into ImageFile. A missing member or bad
                                                // JSON ends in the JSONException catch, so the slot
                                                // keeps its earlier preview and URL.
                                                String data = jsonObject.getString("data");


                                                ImageFile imageFile = JSON.parseObject(data, ImageFile.class);
                                                // Branches on the slot captured at pick time. Any
                                                // value other than 0 or 1 fills the business-licence
                                                // image and imgUrlThree.
                                                if (slot == 0){
                                                    zhen.setImageURI("file://"+photoInfo.getPhotoPath());
                                                    imgUrlZhen = imageFile.getPathUrl();
                                                }else if (slot==1){
                                                    fan.setImageURI("file://"+photoInfo.getPhotoPath());
                                                    imgUrlFan = imageFile.getPathUrl();
                                                }else {
                                                    image.setImageURI("file://"+photoInfo.getPhotoPath());
                                                    imgUrlThree =imageFile.getPathUrl();
                                                }


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }

                                // A failed upload only shows a toast, so any URL already stored
                                // for that slot from an earlier upload stays in place.
                                @Override
                                public void onUIFailure(Exception e) {
                                    ToastUtil.showToast(getApplicationContext(),"上传失败!");
                                    AppLog.e("==========onUIFailure======="+e.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {

                                }
                            });
                        }

                        @Override
                        public void onfail() {
                            ToastUtil.showToast(getApplicationContext(),"图片压缩失败!");
                        }
                    });
                }
            }
        }
        // A picking failure or a cancel does nothing, so every stored URL and preview stays as it
        // was.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };
}
