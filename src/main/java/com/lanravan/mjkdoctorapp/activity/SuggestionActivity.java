/*
 * Screen for writing a review of an order's goods: a 1–5 star rating, a text field and photos,
 * sent together with one submit. Photos come from the camera or a multi-select gallery via
 * GalleryFinal, after runtime permissions are checked through EasyPermissions. Each photo is
 * compressed, uploaded, and its returned URL collected in mPhotoListString, which the submit
 * handler sends with the text, star count, orderId and goodsId. The counter uploading is raised
 * before each compression and lowered on every outcome, and submit refuses to send while it is
 * above zero. Camera shots are kept apart in cameraList so each later gallery pick can rebuild the
 * full set from them.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.alibaba.fastjson.JSON;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.CommentImage1Adapter;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.ImageFile;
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
 * Implements the permission callbacks so EasyPermissions can report grants and denials, though
 * both handlers here do nothing.
 */
public class SuggestionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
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
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.image2)
    ImageView image2;
    @InjectView(R.id.image3)
    ImageView image3;
    @InjectView(R.id.image4)
    ImageView image4;
    @InjectView(R.id.image5)
    ImageView image5;
    @InjectView(R.id.ecit)
    EditText ecit;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.up_image)
    ImageView upImage;
    /**
     * Read from the intent in initData. While it is null or empty, the submit button does nothing
     * at all, not even a toast.
     */
    private String orderId;
    /**
     * Rating set by onViewClicked, 1 to 5. It stays 0 if no star is tapped, and is still sent that
     * way.
     */
    private int star = 0;
    private String goodsId;
    /**
     * Shows the photos whose upload succeeded, appended one at a time as uploads finish.
     */
    private CommentImage1Adapter commentImageAdapter;
    /**
     * Passed to GalleryFinal and handed back as requestCode, so the shared result callback can
     * tell a camera shot from a gallery pick.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Request code under which requestCameraStorage asks for permissions; the annotation on that
     * method uses the same value.
     */
    public static final int CAMERA_PERMISSION = 10002;

    /**
     * Uploaded image URLs sent with the comment. They are added in the order uploads finish, not
     * the order photos were picked. A gallery result clears the list and refills it from scratch.
     */
    private List<String> mPhotoListString = new ArrayList<>();
    /**
     * Photos being compressed and uploaded; submit waits until none is left.
     */
    private int uploading;

    @Override
    public int getRootViewId() {
        return R.layout.suggestionactivity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Three columns, scrolling vertically, for the photo thumbnails.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Starts with no items; photos arrive only through appendOne after a successful upload.
        commentImageAdapter = new CommentImage1Adapter(this, null);
        recyclerview.setAdapter(commentImageAdapter);
        setTitleTv("发布评价");
        setNextTv("提交");
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: missing order, then empty text, then pending uploads. Only
                // when all three pass is the comment sent, so a single tap never both warns and
                // sends.
                if (orderId != null && !TextUtils.isEmpty(orderId)) {
                    // Text is trimmed first, so input made only of spaces counts as empty and
                    // triggers the toast asking for a review.
                    if (TextUtils.isEmpty(ecit.getText().toString().trim())) {
                        ToastUtil.showToast(getApplicationContext(), "请留下您宝贵的评价");
                    } else if (uploading > 0) {
                        ToastUtil.showToast(getApplicationContext(), "图片上传中，请稍候");
                    } else {
                        // The star count goes out as a string. For example, after tapping the
                        // third image it is "3", and with no tap it is "0". The URL list is sent
                        // as it stands, so photos whose upload failed are simply absent.
                        NetUtils.getInstance().saveComment(ecit.getText().toString().trim(),
                                orderId, star + "", goodsId, mPhotoListString, new NetCallBack() {
                                    @Override
                                    public void onSuccess(String result, String msg, ResultModel model) {
                                        ToastUtil.showToast(getApplicationContext(), "评论成功");
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String result, String info, String msg) {
                                        // Result code "2" is treated as an expired token: the
                                        // stored user is cleared and the login screen opened. The
                                        // toast says the token is invalid and asks to log in
                                        // again. Any other failure shows the server's message, and
                                        // the screen stays open either way.
                                        if (TextUtils.equals("2", result)) {
                                            ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                                            MyApplication.getInstance().saveUser(null);
                                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                        } else {
                                            ToastUtil.showToast(getApplicationContext(), msg);
                                        }
                                    }
                                }, String.class);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Either extra is null when the caller did not put it in the intent.
        orderId = getIntent().getStringExtra("orderId");
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the layout already in place, because each lookup searches the activity's
        // views.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.up_image})
    public void onViewClicked(View view) {
        // Tapping star n sets star to n, gives images 1..n the score1 background and the rest the
        // pic2 background. For example, image3 gives star 3, images 1–3 score1 and images 4–5
        // pic2. Tapping a lower star after a higher one lowers the rating the same way.
        switch (view.getId()) {
            case R.id.image1:
                star = 1;
                image1.setBackgroundResource(R.mipmap.magican_mine_score1);
                image2.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                image3.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                image4.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                image5.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                break;
            case R.id.image2:
                star = 2;
                image1.setBackgroundResource(R.mipmap.magican_mine_score1);
                image2.setBackgroundResource(R.mipmap.magican_mine_score1);
                image3.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                image4.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                image5.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                break;
            case R.id.image3:
                star = 3;
                image1.setBackgroundResource(R.mipmap.magican_mine_score1);
                image2.setBackgroundResource(R.mipmap.magican_mine_score1);
                image3.setBackgroundResource(R.mipmap.magican_mine_score1);
                image4.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                image5.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                break;
            case R.id.image4:
                star = 4;
                image1.setBackgroundResource(R.mipmap.magican_mine_score1);
                image2.setBackgroundResource(R.mipmap.magican_mine_score1);
                image3.setBackgroundResource(R.mipmap.magican_mine_score1);
                image4.setBackgroundResource(R.mipmap.magican_mine_score1);
                image5.setBackgroundResource(R.mipmap.magican_mine_score_pic2);
                break;
            case R.id.image5:
                star = 5;
                image1.setBackgroundResource(R.mipmap.magican_mine_score1);
                image2.setBackgroundResource(R.mipmap.magican_mine_score1);
                image3.setBackgroundResource(R.mipmap.magican_mine_score1);
                image4.setBackgroundResource(R.mipmap.magican_mine_score1);
                image5.setBackgroundResource(R.mipmap.magican_mine_score1);
                break;
            case R.id.up_image:
                showAlertChooser();
                break;
        }
    }

    /**
     * Camera shots whose upload succeeded and their URLs. Both lists only grow: gallery picks
     * never clear them, so every later gallery result includes these shots again.
     */
    private List<String> cameraListString = new ArrayList<>();
    private List<PhotoInfo> cameraList = new ArrayList<>();
    /**
     * Last set built from a gallery result, camera shots included. It is replaced by a new list
     * object on each gallery result, which the upload callbacks use to spot stale results.
     */
    private List<PhotoInfo> mPhotoList = new ArrayList<>();
    /**
     * 图片来源选择对话框
     */
    private void showAlertChooser() {

        // Camera and gallery each dismiss the dialog after starting their permission check; cancel
        // only dismisses.
        AlertChooser.Builder builder = new AlertChooser.Builder(this)
                .setTitle("选择图片")
                .addItem("相机", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {

                        requestCameraStorage();
                        chooser.dismiss();
                    }
                })
                .addItem("相册", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        requestExternalStorage();
                        chooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * Request code for the gallery's storage permissions, matching the annotation on
     * requestExternalStorage.
     */
    private static final int STORAGE_PERMISSION = 10001;

    /**
     * The annotation ties this method to STORAGE_PERMISSION so the permission library can call it
     * again once those permissions are granted.
     */
    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Preselects mPhotoList, which is rebuilt only on gallery results, so camera shots
            // taken since the last pick are not preselected. At most 9 photos can be chosen.
            FunctionConfig config = new FunctionConfig.Builder()
                    .setSelected(mPhotoList)
                    .setMutiSelectMaxSize(9)
                    .build();
            Log.e("info", "================444===================");
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
        } else {
            EasyPermissions.requestPermissions(this, "开启权限", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 请求打开相机
     */
    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {
        Log.e("info", "================111===================");
        // Only the camera permission is checked here, while the request below asks for storage
        // permissions as well.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Log.e("info", "================222===================");
            // Already have permission, do the thing  打开相机
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            Log.e("info", "================333===================");
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "开启权限", CAMERA_PERMISSION,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Shared by camera and gallery; requestCode decides which branch runs. Each photo the branches
     * process raises uploading once, and exactly one of compress failure, upload failure or upload
     * success lowers it again.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result is ignored without touching the counter or the lists.
            if (null != resultList) {
                Log.e("info", "================44444===================" + requestCode);
                // A gallery result replaces the whole set: adapter, photo list and URL list are
                // cleared, then rebuilt from earlier camera shots plus the new pick. Example: 2
                // camera shots and 3 gallery photos give 5 entries, and all 5 are compressed and
                // uploaded again. Camera shots the gallery hands back as preselected are not
                // added twice, and uploads of an earlier pick are not counted any more.
                if (requestCode == REQUEST_CODE_GALLERY) {
                    commentImageAdapter.clear();
                    mPhotoList = new ArrayList<>();
                    mPhotoListString.clear();
                    mPhotoList.addAll(cameraList);
                    for (PhotoInfo photo : resultList) {
                        if (!cameraList.contains(photo)) {
                            mPhotoList.add(photo);
                        }
                    }
                    final List<PhotoInfo> picked = mPhotoList;
                    for (int i = 0; i < mPhotoList.size(); i++) {
                        // The anonymous callback needs a final copy of the index to find the
                        // matching photo in its pick.
                        final int finalI = i;
                        uploading++;
                        // The picked photo is compressed first, and the compressed file at the
                        // returned path is what gets uploaded.
                        BitmapUtis.compress(mPhotoList.get(i).getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                            @Override
                            public void onsucces(String path) {
                                NetUtils.getInstance().imageUpload(new File(path), new UploadListener() {
                                    @Override
                                    public void onUISuccess(final String response) {
                                        // Lowered before the stale check below, so uploads from a
                                        // replaced pick still release the submit block.
                                        uploading--;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (picked != mPhotoList) {
                                                    return;
                                                }
                                                try {
                                                    AppLog.e("==========onUISuccess=======" + response);
                                                    // The URL is read from the "data" object of the
                                                    // response. A response without "data" raises
                                                    // JSONException, which is caught and printed, so
                                                    // that photo is missing from both the URL list and
                                                    // the adapter.
                                                    String data = new JSONObject(response).getString("data");
                                                    ImageFile imageFile = JSON.parseObject(data, ImageFile.class);
                                                    String imgUrl = imageFile.getPathUrl();
                                                    mPhotoListString.add(imgUrl);
                                                    // Photos are appended in completion order. With
                                                    // three uploads finishing as 3, 1, 2, the adapter
                                                    // and URL list both follow that order.
                                                    commentImageAdapter.appendOne(picked.get(finalI));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onUIFailure(Exception e) {
                                        // The photo is neither listed nor shown, so a later submit
                                        // goes without it.
                                        uploading--;
                                        ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                        Tools.dismissWaitDialog();
                                        AppLog.e("==========onUIFailure=======" + e.getMessage());
                                    }

                                    @Override
                                    public void onUIProgress(Progress progress) {

                                    }
                                });
                            }

                            @Override
                            public void onfail() {
                                // A failed compression only releases the counter; no toast is
                                // shown and no upload is attempted.
                                uploading--;

                            }
                        });
                    }
                } else {
                    // Only the first photo of a camera result is used. It is added whenever its
                    // upload finishes, whatever gallery picks happened in between.
                    uploading++;
                    BitmapUtis.compress(resultList.get(0).getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            NetUtils.getInstance().imageUpload(new File(path), new UploadListener() {
                                @Override
                                public void onUISuccess(final String response) {
                                    uploading--;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AppLog.e("==========onUISuccess=======" + response);
                                                String data = new JSONObject(response).getString("data");
                                                ImageFile imageFile = JSON.parseObject(data, ImageFile.class);
                                                String imgUrl = imageFile.getPathUrl();
                                                // The shot goes into both camera lists, so the next
                                                // gallery result keeps it and uploads it again.
                                                cameraList.add(resultList.get(0));
                                                cameraListString.add(imgUrl);
                                                mPhotoListString.add(imgUrl);
                                                commentImageAdapter.appendOne(resultList.get(0));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onUIFailure(Exception e) {
                                    uploading--;
                                    ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                    Tools.dismissWaitDialog();
                                    AppLog.e("==========onUIFailure=======" + e.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {

                                }
                            });
                        }

                        @Override
                        public void onfail() {
                            uploading--;
                        }
                    });
                }

            }

        }

        // Nothing is done on failure. The counter needs no change, since it is only raised once a
        // photo is being processed.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Both permission callbacks are empty, so a denial leaves the user without any message.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }
}
