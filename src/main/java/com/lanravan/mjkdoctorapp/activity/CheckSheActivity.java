/*
 * Screen for a device repair request: the user enters a device number, a problem description and a
 * contact number, adds a photo, and submits. Camera and gallery requests both go through
 * EasyPermissions. Chosen photos come back through one GalleryFinal callback, which replaces the
 * listed photos, compresses and uploads them, and collects the returned server URLs in
 * mPhotoListString on the UI thread. The submit button checks the fields and that list before
 * sending everything through repairSave.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;
import cn.finalteam.galleryfinal.widget.HorizontalListView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.ChoosePhotoListAdapter;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ImageFile;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;
import net.neiquan.okhttp.listener.Progress;
import net.neiquan.okhttp.listener.UploadListener;

import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.BitmapUtis;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：设备保修
 */
public class CheckSheActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;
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
    @InjectView(R.id.num_shebei)
    EditText numShebei;
    @InjectView(R.id.problem_shebei)
    EditText problemShebei;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.lv_photo)
    HorizontalListView lvPhoto;
    @InjectView(R.id.up_image)
    SimpleDraweeView upImage;
    private ChoosePhotoListAdapter mChoosePhotoListAdapter;
    /**
     * Request codes handed to GalleryFinal. The result callback tests only for
     * REQUEST_CODE_GALLERY, so any other code, including the camera one, takes the single-photo
     * branch.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Photos shown in lvPhoto. This is the list given to the adapter in initData, and it is
     * cleared and refilled in place, followed by notifyDataSetChanged.
     */
    private List<PhotoInfo> mPhotoList = new ArrayList<>();
    /**
     * Filled asynchronously as uploads finish. Its size is what the submit check tests, so
     * submitting is refused until at least one upload of the current pick has returned a URL.
     */
    private List<String> mPhotoListString = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.checkactivity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        // Starts with the soft keyboard hidden, so it does not pop up for the first EditText when
        // the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setNextTv("提交");
        setTitleTv("设备保修");
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order (device number, problem, contact), each after
                // trimming, and checking stops at the first empty one with a single toast. For
                // example, a blank device number with a filled problem reports only the device
                // number.
                if (TextUtils.isEmpty(numShebei.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入设备号");
                } else if (TextUtils.isEmpty(problemShebei.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入遇到的问题");
                } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtil.showToast(getApplicationContext(), "请填写您的联系方式");
                } else {
                    // Photos that are still compressing or uploading count as no image here,
                    // because only finished uploads add URLs.
                    if (mPhotoListString.size() == 0) {
                        ToastUtil.showToast(getApplicationContext(), "请上传图片");
                    } else {
                        // Arguments go in the order problem, device number, phone, URLs, and the
                        // response model is parsed as ResultInfo.
                        NetUtils.getInstance().repairSave(problemShebei.getText().toString().trim(),numShebei.getText().toString().trim(), phone.getText().toString().trim(), mPhotoListString, new NetCallBack() {
                            @Override
                            public void onSuccess(String result, String msg, ResultModel resultInfoResultModel) {
                                ResultInfo info = (ResultInfo) resultInfoResultModel.getModel();
                                if (info != null) {
                                    ToastUtil.showToast(getApplicationContext(), info.getMsg());
                                    // Only status "1" closes the screen. Any other status just
                                    // shows the server message and leaves the form filled for
                                    // another try.
                                    if (TextUtils.equals(info.getStatus(), "1")) {
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String result, String info, String msg) {
                                // A result of "2" is treated as an expired token: the stored user
                                // is cleared by saving null and the login screen is started. This
                                // activity is not finished, so it stays on the back stack.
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
        });
        upImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertChooser();

            }
        });
    }

    @Override
    public void initData() {
        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
        lvPhoto.setAdapter(mChoosePhotoListAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Each choice dismisses the dialog right after starting its permission check. If permission is
     * missing, no picker opens until the grant comes back.
     */
    private void showAlertChooser() {
        new AlertChooser.Builder(this)
                .setTitle("选择图片")
                .addItem("相机", new AlertChooser.OnItemClickListener() {
                    @Override public void OnItemClick(AlertChooser alertChooser) {
                        requestCameraStorage();
                        alertChooser.dismiss();
                    }
                })
                .addItem("相册", new AlertChooser.OnItemClickListener() {
                    @Override public void OnItemClick(AlertChooser alertChooser) {
                        requestExternalStorage();
                        alertChooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override public void OnItemClick(AlertChooser alertChooser) {
                        alertChooser.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the single-photo gallery with editing, rotation and a forced square crop once both
     * storage permissions are held. Otherwise it requests them under STORAGE_PERMISSION. After a
     * grant, the annotation lets EasyPermissions call this method again, and it then takes the
     * first branch.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage(){
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableRotate(true)         //是否开启旋转功能
                .setEnableCrop(true)//是否开启剪切功能
                .setCropSquare(true)            // 裁剪功能是否是正方形
                .setForceCrop(true)             // 裁剪功能是否是必选
                .setForceCropEdit(true)//裁剪功能是否可以编辑
                .setEnableCamera(true)          //是否开启相机
                .setEnablePreview(true)         //是否开启预览功能
                .build();
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY,functionConfig ,mOnHanlderResultCallback);
        } else {
            EasyPermissions.requestPermissions(this, "开启权限",
                    STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage(){
        Log.e("info","================111===================");
        // Only CAMERA is checked here, although the request below also asks for both storage
        // permissions. So once the camera is granted, the camera opens whatever the storage state.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Log.e("info","================222===================");
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA,mOnHanlderResultCallback);
        }  else {
            Log.e("info","================333===================");
            EasyPermissions.requestPermissions(this, "",
                    CAMERA_PERMISSION, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    /**
     * 压缩并上传选中或拍摄的图片
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                if (reqeustCode == REQUEST_CODE_GALLERY) {
                    // A new pick drops earlier photos and URLs, so submission only carries this
                    // selection; uploads still running from an earlier pick add to that pick's own list.
                    mPhotoList.clear();
                    final List<String> urls = mPhotoListString = new ArrayList<>();
                    mPhotoList.addAll(resultList);
                    mChoosePhotoListAdapter.notifyDataSetChanged();
                    // Each photo is compressed and uploaded on its own. URLs are therefore
                    // appended in the order uploads finish, which need not match the list order.
                    for (int i = 0; i < mPhotoList.size(); i++) {
                        String path=mPhotoList.get(i).getPhotoPath();
                        BitmapUtis.compress(path, 500, 500, new BitmapUtis.CompressCallback() {
                            @Override
                            public void onsucces(String path) {
                                NetUtils.getInstance().imageUpload(new File(path), new UploadListener() {
                                    @Override
                                    public void onUISuccess(final String objects) {
                                        // Parsing and appending run on the UI thread, the same
                                        // thread as the submit click, so urls is only touched from
                                        // that thread.
                                        CheckSheActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    AppLog.e("==========onUISuccess======="+objects);
                                                    // The response must be a JSON object whose data
                                                    // field fastjson maps to ImageFile, and only its
                                                    // pathUrl is kept. If data is missing, a
                                                    // JSONException is thrown and caught, so no URL is
                                                    // added for that photo.
                                                    JSONObject json = new JSONObject(objects);
                                                    String data = json.getString("data");
                                                    ImageFile imagefile = JSON.parseObject(data, ImageFile.class);
                                                    String imgUrl = imagefile.getPathUrl();
                                                    urls.add(imgUrl);
                                                    // The preview always shows the first photo of the
                                                    // current list, whichever upload just finished.
                                                    upImage.setImageURI("file://"+mPhotoList.get(0).getPhotoPath());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onUIFailure(Exception e) {
                                        // A failed upload adds no URL, and the toast is the only
                                        // notice. If every upload fails, submitting keeps stopping
                                        // at the upload-image prompt.
                                        ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                        Tools.dismissWaitDialog();
                                        AppLog.e("==========onUIFailure======="+e.getMessage());
                                    }

                                    @Override
                                    public void onUIProgress(Progress progress) {
                                    }
                                }); }

                            @Override
                            public void onfail() {

                            }
                        });
                    }
                } else {
                    // 得到所需的图片地址数组
                    mPhotoList.clear();
                    final List<String> urls = mPhotoListString = new ArrayList<>();
                    mPhotoList.addAll(resultList);
                    mChoosePhotoListAdapter.notifyDataSetChanged();
                    // Only the first returned photo is compressed and uploaded in this branch. Any
                    // further photos are listed but never uploaded.
                    String path=mPhotoList.get(0).getPhotoPath();
                    BitmapUtis.compress(path, 500, 500, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            NetUtils.getInstance().imageUpload(new File(path), new UploadListener() {
                                @Override
                                public void onUISuccess(final String objects) {
                                    CheckSheActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AppLog.e("==========onUISuccess======="+objects);
                                                JSONObject json = new JSONObject(objects);
                                                String data = json.getString("data");
                                                ImageFile imagefile = JSON.parseObject(data, ImageFile.class);
                                                String imgUrl = imagefile.getPathUrl();
                                                urls.add(imgUrl);
                                                upImage.setImageURI("file://"+mPhotoList.get(0).getPhotoPath());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onUIFailure(Exception e) {
                                    ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                    Tools.dismissWaitDialog();
                                    AppLog.e("==========onUIFailure======="+e.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {
                                }
                            });

                        }

                        @Override
                        public void onfail() {

                        }
                    });

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    public void onPermissionsGranted(List<String> list) {

    }

    @Override
    public void onPermissionsDenied(List<String> list) {

    }
}
