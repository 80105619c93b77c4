/*
 * Shows and edits the signed-in user's profile, which is a nickname and an avatar picture.
 * initData fetches the current values from the server into the EditText, the image view and
 * imgUrl. Tapping the picture row opens a chooser for camera or gallery, and once the needed
 * permissions are held the picked photo is compressed and uploaded, and the path the server
 * returns replaces imgUrl. The title-bar save action sends the trimmed nickname together with
 * whatever imgUrl holds at that moment. imgUrl is the state that links loading, uploading and
 * saving, and a token failure (result "2") in either request clears the stored user and opens
 * LoginActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ImageFile;
import com.lanravan.mjkdoctorapp.bean.MineDataInfo;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.utils.Tools;

import java.io.File;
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

/**
 * Implements PermissionCallbacks so EasyPermissions can report grants and denials, which here are
 * only logged.
 */
public class PersonalActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @InjectView(R.id.mImgRv)
    RelativeLayout mImgRv;
    @InjectView(R.id.head_image)
    SimpleDraweeView head_image;
    @InjectView(R.id.mNickName)
    EditText mNickName;
    @InjectView(R.id.mNameRv)
    LinearLayout mNameRv;

    /**
     * Request codes handed to GalleryFinal and passed back to the result callback, which does not
     * look at them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;

    /**
     * Avatar path sent by saveData. It starts empty, is set from the loaded profile and is
     * replaced after each successful upload, so saving before either has happened sends the empty
     * string.
     */
    private String imgUrl = "";
    private boolean firstFlag = true;
    @Override
    public int getRootViewId() {
        return R.layout.activity_personal;
    }

    @Override
    public void setViews() {
        // Asks for camera and both storage permissions at once under CAMERA_PERMISSION, the same
        // code and set that requestCameraStorage uses.
        EasyPermissions.requestPermissions(this, "", CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Keeps the keyboard hidden when the screen opens, even though mNickName can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setNextTv("保存");
        getNextTv().setTextColor(getResources().getColor(R.color.app_color));
        setTitleTv("个人资料");
        setSystemBarTint(R.color.white);
        // The title bar's right-hand text acts as the save button.
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        // Puts the cursor at the end of the current text, and loadDatas repeats this after filling
        // in the loaded name.
        mNickName.setSelection(mNickName.getText().toString().length());
    }

    private void saveData() {
        // Trimming makes an all-space name such as "   " count as empty, so it is rejected with a
        // prompt before any request is sent.
        String name = mNickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getApplicationContext(), "请填写用户名");
            return;
        }
        // Passes the same MineDataInfo class as loadDatas, whose success handler casts
        // model.getModel() to that type.
        NetUtils.getInstance().saveMyData(name, imgUrl, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Posts REFRESH_USER on the default EventBus so subscribers can reload user data,
                // then closes this screen.
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_USER));
                finish();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                Tools.dismissWaitDialog();
                Log.e("onFail", result + "---" + info + "----" + msg);
                // Result "2" is handled as an expired token: the saved user is cleared and login
                // is opened, and this activity is not finished.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, MineDataInfo.class);
    }

    @Override
    public void initData() {
        loadDatas();
    }

    private void loadDatas() {
        // Needs a user already stored in MyApplication, because its uuid keys the request.
        User user = MyApplication.getInstance().user;
        NetUtils.getInstance().userData(user.getUuid(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                MineDataInfo mineDataInfo = (MineDataInfo) model.getModel();
                // The faces value both draws the avatar and seeds imgUrl, so saving without a new
                // upload sends the current picture again.
                head_image.setImageURI(mineDataInfo.getFaces());
                // An empty name from the server leaves the EditText as it is.
                if (!TextUtils.isEmpty(mineDataInfo.getUserName())) {
                    mNickName.setText(mineDataInfo.getUserName());
                    mNickName.setSelection(mineDataInfo.getUserName().length());
                }
                imgUrl = mineDataInfo.getFaces();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                Log.e("onFail", result + "---" + info + "----" + msg);
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, MineDataInfo.class);
    }

    /**
     * One callback serves both the camera and gallery paths, and requestCode is ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first photo is used, and the gallery is opened in single-pick mode.
                final PhotoInfo photoInfo = resultList.get(0);
                if (photoInfo != null) {
                	 AppLog.e("=============imgUrl=========="+photoInfo.getPhotoPath());
                     // Uploads the compressed copy whose path BitmapUtis hands to onsucces, not
                     // the original file.
                     BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                         @Override
                         public void onsucces(String path) {
                        	 NetUtils.getInstance().imageUpload(new File(path),new UploadListener() {
     							@Override
     							public void onUIProgress(Progress progress) {

     							}
     							@Override
     							public void onUISuccess(final String response) {
     								
     								// Posts the handling to the UI thread because it shows toasts
     								// and updates head_image.
     								runOnUiThread(new Runnable() {
     									public void run() {
     										try {
     											AppLog.e("==========onUISuccess======="+response);
     											// The body must be a JSON object whose "data" field
     											// is a string holding the ImageFile JSON. If "data"
     											// is absent, getString throws JSONException, which
     											// is only printed, so imgUrl and the picture stay
     											// unchanged.
     											JSONObject jsonObject=new JSONObject(response);
     											String content=jsonObject.getString("data");
     											
     											ImageFile result = JSON.parseObject(content, ImageFile.class);
     			                                   
     											ToastUtil.showToast(getApplicationContext(), "头像上传成功!");
     											Tools.dismissWaitDialog();
     											head_image.setImageURI("file://"+photoInfo.getPhotoPath());
     											imgUrl = result.getPathUrl();
     										} catch (JSONException e) {
     											e.printStackTrace();
     										}
     									 }
     								});
     								
     								
     							}
     							@Override
     							public void onUIFailure(Exception e) {
     								
     								// On failure imgUrl keeps its previous value, so a later save
     								// sends the old avatar path.
     								ToastUtil.showToast(getApplicationContext(), "上传失败!");
     		                           Tools.dismissWaitDialog();
     		                           AppLog.e("==========onUIFailure======="+e.getMessage());
     							}
     						});
                            
                         }

                         @Override
                         public void onfail() {
                        	 Tools.dismissWaitDialog();
                             ToastUtil.showToast(getApplicationContext(), "图片压缩失败!");
                         }
                     });
                }
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows GalleryFinal's error text unchanged.
            Toast.makeText(PersonalActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires onViewClicked for both rows through
        // PersonalActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.mImgRv,R.id.mNameRv})
    public void onViewClicked(View view) {
        // mNameRv is wired to this handler too but falls to the empty default, so only mImgRv does
        // anything.
        switch (view.getId()) {
            case R.id.mImgRv:
                showAlertChooser();
                break;
            default:
        }
    }

    private void showAlertChooser() {
        // Offers camera, gallery and cancel, and each item dismisses the chooser after starting
        // its action.
        new AlertChooser.Builder(this)
                .setTitle("更换头像")
                .addItem("拍照", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        requestCameraStorage();
                        chooser.dismiss();
                    }
                }).addItem("从相册选择", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser chooser) {
                requestExternalStorage();
                chooser.dismiss();
            }
        }).setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser chooser) {
                chooser.dismiss();
            }
        }).show();
    }

    /**
     * Opens the gallery for a single pick with forced square cropping when both storage
     * permissions are held. Otherwise it requests them under STORAGE_PERMISSION, and the
     * annotation marks this method to be called again once they are granted.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        FunctionConfig functionConfig = new FunctionConfig.Builder().setEnableEdit(true)
                .setEnableRotate(true).setEnableCrop(true).setCropSquare(true).setForceCrop(true)
                .setForceCropEdit(true).setEnableCamera(true).setEnablePreview(true)
                .build();
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
        } else {
            EasyPermissions.requestPermissions(this, "", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {
        Log.e("info", "================111===================");
        // Checks only CAMERA, but when that is missing it requests camera and both storage
        // permissions together under CAMERA_PERMISSION.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
        	Log.e("info", "================222===================");
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
        	Log.e("info", "================333===================");
            EasyPermissions.requestPermissions(this, "", CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {
        Log.e("info", "================444===================");
    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
        Log.e("info", "================555===================");
    }
}
