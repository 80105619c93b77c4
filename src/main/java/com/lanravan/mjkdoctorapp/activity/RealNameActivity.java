/*
 * Shows a form for a person's name, sex, birthday, two server-supplied selections and an
 * organization found by an 11-character number, plus four uploaded images, and submits it all with
 * updataReal. setViews watches the number field. initData fills the sex list and builds the
 * pickers, and initExtends rebuilds them once the server lists arrive. Each image tap stores a
 * slot index in position; the chooser requests permissions, opens GalleryFinal, and
 * mOnHanlderResultCallback compresses, uploads and stores the returned URL for that slot. The
 * submit branch checks fields in a fixed order, and success posts an EventBuss and closes the
 * screen; status "2" from any request clears the saved user and opens LoginActivity.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lanravan.mjkdoctorapp.bean.ExtendInfo;
import com.lanravan.mjkdoctorapp.bean.ImageFile;
import com.lanravan.mjkdoctorapp.bean.JiGouInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.CustomDatePicker;
import com.lanravan.mjkdoctorapp.view.SingBeanPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;
import net.neiquan.okhttp.listener.Progress;
import net.neiquan.okhttp.listener.UploadListener;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.AppLog;
import org.haitao.common.utils.BitmapUtis;
import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * The annotated fields are filled by RealNameActivity$$ViewInjector when onCreate calls
     * ButterKnife.inject.
     */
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
    @InjectView(R.id.zhen1)
    SimpleDraweeView zhen1;
    @InjectView(R.id.fan1)
    SimpleDraweeView fan1;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.birthday)
    EditText birthday;
    @InjectView(R.id.birthday_text)
    TextView birthdayText;
    @InjectView(R.id.education)
    EditText education;
    @InjectView(R.id.education_text)
    TextView educationText;
    @InjectView(R.id.sort)
    EditText sort;
    @InjectView(R.id.sort_text)
    TextView sortText;
    /**
     * Null until a getJiGouName lookup succeeds; submit refuses while it is null and sends its
     * uuid as the organization.
     */
    private JiGouInfo info;
    private String geren1;
    private List<ExtendBean> geren;
    private SingBeanPicker sexPicker;
    /**
     * Holds the two fixed sex entries added in initData; they have titles but no extend id.
     */
    private List<ExtendBean> sexs = new ArrayList<>();
    private CustomDatePicker birthdayPicker;
    /**
     * extend1Arr and extend2Arr stay null until initExtends succeeds, and showWorkSortPop opens
     * nothing while either is null or empty.
     */
    private List<ExtendBean> extend1Arr;
    private List<ExtendBean> extend2Arr;
    private SingBeanPicker educationPicker;
    private SingBeanPicker sortPicker;
    /**
     * Extend ids of the chosen education and category entries, written by the picker handlers and
     * sent with the submission.
     */
    private String extend_1;
    private String extend_2;
    /**
     * Server URLs of the uploaded images for slots 0 to 3 in order; each must be non-empty before
     * submit proceeds.
     */
    private String imgUrlZhen;
    private String imgUrlFan;
    private String imgUrlZhen1;
    private String imgUrlFan1;
    private List<ExtendBean> cardSort;
    private String cardSort1;
    public static final int CAMERA_PERMISSION = 10002; // 相机权限
    private static final int STORAGE_PERMISSION = 10001; // 读写
    /**
     * Request codes passed to GalleryFinal; the shared callback does not read them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Reused buffer, cleared on each submit, that holds the zhen and fan URLs for serialising into
     * one JSON array.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Index of the image slot last tapped, from 0 to 3; the result callback copies it into slot.
     */
    private int position = 0;

    @Override
    public int getRootViewId() {
        return R.layout.realname_activity;
    }

    @Override
    public void setViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//不自动弹出键盘
        setSystemBarTint(R.color.colorPrimary);
        // The watcher fires on every edit, but a lookup starts only when the trimmed text is
        // exactly 11 characters long; typing the 11th character triggers one, and each later edit
        // that keeps the length at 11 triggers another.
        jigou_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 11) {
                    getJiGouName(editable+"");
                }
            }
        });

    }

    /**
     * Asks the server for the organization matching id; the final JiGouInfo.class argument is the
     * type resultModel's model is parsed into.
     */
    private void getJiGouName(String id) {
        NetUtils.getInstance().getCompanyName(id, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                info = (JiGouInfo) resultModel.getModel();
                if (info != null) {
                    // Shows the full name in jigou_edittext; a success with a null model leaves
                    // info and the field unchanged.
                    jigou_edittext.setText(info.getFullName());
                }
            }

            @Override
            public void onFail(String status, String result, String msg) {
                // Status "2" clears the stored user and starts LoginActivity without finishing
                // this screen; any other failure shows the server message.
                if (TextUtils.equals("2", status)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, JiGouInfo.class);
    }

    /**
     * Opens the picker preselected on the entry whose title equals the field text. Empty text
     * preselects the first entry; a list not loaded yet opens nothing, text matching no title opens
     * nothing, and duplicate titles call show once per match.
     */
    private void showWorkSortPop(SingBeanPicker singStringPicker, EditText field, List<ExtendBean> beanList) {
        // options may not have been loaded yet
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(field.getText().toString())) {
            for (int i = 0; i < beanList.size(); i++) {
                if (TextUtils.equals(field.getText().toString(), beanList.get(i).getTitle())) {
                    singStringPicker.show(beanList.get(i));
                }
            }
        } else {
            singStringPicker.show(beanList.get(0));
        }

    }

    @Override
    public void initData() {
        // The entries carry titles only, which is all sexPicker's handler reads.
        ExtendBean extendBean = new ExtendBean();
        extendBean.setTitle("男");
        ExtendBean extendBean1 = new ExtendBean();
        extendBean1.setTitle("女");
        sexs.add(extendBean);
        sexs.add(extendBean1);
        // sexs must be filled before the pickers are built, since sexPicker is created
        // with this list.
        initLists();
    }

    /**
     * Builds the pickers at once so birthday and sex work before the network answers. The
     * education and category pickers start with null lists until initExtends rebuilds them.
     */
    private void initLists() {
        User user = MyApplication.getInstance().user;
        initDatePicker();
        initExtends();
    }

    private void initExtends() {
        NetUtils.getInstance().getExtends(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                // A null model leaves both lists null, so the education and category pickers stay
                // unopenable.
                ExtendInfo model = (ExtendInfo) resultModel.getModel();
                if (model != null) {
                    extend1Arr = model.getExtend1Arr();
                    extend2Arr = model.getExtend2Arr();
                    // Rebuilds every picker, replacing the earlier instances, so the education and
                    // category pickers now hold the loaded lists.
                    initDatePicker();
                }
            }

            @Override
            public void onFail(String status, String result, String msg) {
                if (TextUtils.equals("2", status)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, ExtendInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the ViewInjector and attaches its click listeners;
        // those fields read as null before this runs.
        ButterKnife.inject(this);
    }

    /**
     * Builds all four pickers, not only the birthday one, replacing earlier instances on every
     * call.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The current moment, in the same pattern as the lower bound, becomes the picker's upper
        // limit, so no future birthday can be chosen.
        String now = sdf.format(new Date());
        birthdayPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The handler gets a "yyyy-MM-dd HH:mm" string and keeps only the part before the
                // space, the date.
                birthday.setText(time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm
        birthdayPicker.showSpecificTime(false); // 不显示时和分
        birthdayPicker.setIsLoop(false); // 不允许循环滚动

        sexPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean bean) {
                sex.setText(bean.getTitle());
            }
        }, sexs);
        sexPicker.setIsLoop(false);

        // Writes the chosen title into education and its extend id into extend_1; sortPicker below
        // does the same with sort and extend_2.
        educationPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean bean) {
                education.setText(bean.getTitle());
                extend_1 = bean.getExtendId();
            }
        }, extend1Arr);
        educationPicker.setIsLoop(false);

        sortPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean bean) {
                sort.setText(bean.getTitle());
                extend_2 = bean.getExtendId();
            }
        }, extend2Arr);
        sortPicker.setIsLoop(false);
    }


    @OnClick({R.id.back, R.id.updata, R.id.sex_text, R.id.zhen, R.id.fan, R.id.birthday_text,R.id.education_text,R.id.sort_text,R.id.zhen1,R.id.fan1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fan1:
                // Each image case sets position before the chooser opens, because the upload
                // callback reads it to decide where the picked image goes.
                position = 3;
                showAlertChooser();
                break;
            case R.id.zhen1:
                position = 2;
                showAlertChooser();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.updata:
                // Fields are checked in a fixed order; the first empty one shows its toast and
                // break skips the rest, so only one problem is reported per tap. birthday is not
                // checked and may be sent empty.
                final String updataName = name.getText().toString().trim();
                if (TextUtils.isEmpty(updataName)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入姓名");
                    break;
                }
                final String updataSex = sex.getText().toString().trim();
                if (TextUtils.isEmpty(updataSex)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择性别");
                    break;
                }
                String jigouTel = jigou_num.getText().toString().trim();
                // The organization needs both a non-empty number and a successful lookup, since
                // info supplies the uuid sent below.
                if (TextUtils.isEmpty(jigouTel) || info == null) {
                    ToastUtil.showToast(getApplicationContext(), "请输入正确的机构手机号");
                    break;
                }
                String educationText = education.getText().toString().trim();
                if (TextUtils.isEmpty(educationText)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择学历");
                    break;
                }
                String sortText = sort.getText().toString().trim();
                if (TextUtils.isEmpty(sortText)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择证件类别");
                    break;
                }
                if (imgUrlZhen==null||TextUtils.isEmpty(imgUrlZhen)){
                    ToastUtil.showToast(getApplicationContext(), "请上传身份证国徽面");
                    break;
                }
                if (imgUrlFan==null||TextUtils.isEmpty(imgUrlFan)){
                    ToastUtil.showToast(getApplicationContext(), "请上传身份证头像面");
                    break;
                }
                if (imgUrlZhen1==null||TextUtils.isEmpty(imgUrlZhen1)){
                    ToastUtil.showToast(getApplicationContext(), "请上传资格证");
                    break;
                }
                if (imgUrlFan1==null||TextUtils.isEmpty(imgUrlFan1)){
                    ToastUtil.showToast(getApplicationContext(), "请上传学历证明");
                    break;
                }
                // Only the zhen and fan URLs go into the JSON array, which Gson writes as
                // ["urlA","urlB"]; zhen1 and fan1 are sent as separate arguments.
                urls.clear();
                urls.add(imgUrlZhen);
                urls.add(imgUrlFan);
                Gson gson = new Gson();
                String str = gson.toJson(urls);

                Log.d("Gson",str);

                // Arguments in order: name, sex, trimmed birthday text, organization uuid, the
                // JSON array, extend_1, extend_2, then the zhen1 and fan1 URLs.
                NetUtils.getInstance().updataReal(updataName, updataSex, birthday.getText().toString().trim(), info.getUuId(), str,extend_1, extend_2,imgUrlZhen1,imgUrlFan1, new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel resultModel) {
                        ResultInfo brief = (ResultInfo) resultModel.getModel();
                        // A success with a null model shows nothing and leaves the screen open.
                        if (brief != null) {
                            ToastUtil.showToast(getApplicationContext(), brief.getMsg());
                            // Posts the result as an EventBuss of type YIQIREFRESH to any EventBus
                            // subscriber, then closes this screen.
                            EventBuss eventBuss = new EventBuss(EventBuss.YIQIREFRESH);
                            eventBuss.setMessage(brief);
                            EventBus.getDefault().post(eventBuss);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String status, String result, String msg) {
                        if (TextUtils.equals("2", status)) {
                            ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                            MyApplication.getInstance().saveUser(null);
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }
                }, ResultInfo.class);
                break;
            case R.id.sex_text:
                // Preselects from the sex field's current text, or the first entry when it is
                // empty.
                showWorkSortPop(sexPicker, sex, sexs);
                break;
            case R.id.zhen:
                position = 0;
                showAlertChooser();
                break;
            case R.id.fan:
                position = 1;
                showAlertChooser();
                break;
            case R.id.birthday_text:
                showDataPop();
                break;
            case R.id.education_text:
                showWorkSortPop(educationPicker, education, extend1Arr);
                break;
            case R.id.sort_text:
                showWorkSortPop(sortPicker, sort, extend2Arr);
                break;
        }
    }

    private void showDataPop() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // Opens the picker on the existing birthday text or, when it is empty, on today's date
        // taken from the part of now before the space.
        if (!TextUtils.isEmpty(birthday.getText().toString())) {
            birthdayPicker.show(birthday.getText().toString());
        }else{
            birthdayPicker.show(now.split(" ")[0]);
        }
    }

    private void showAlertChooser() {
        // Offers camera or gallery; each item starts its permission check and then dismisses the
        // chooser, and the cancel item only dismisses.
        new AlertChooser.Builder(this)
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
                }).show();
    }

    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permission, do the thing!
            FunctionConfig config = new FunctionConfig.Builder().setMutiSelectMaxSize(1).build();
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
        } else {
            EasyPermissions.requestPermissions(this, "", STORAGE_PERMISSION, perms);
        }
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {

        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Log.e("info", "================111===================");

        // Opens the camera when only the camera permission (perms[0]) is held; otherwise it
        // requests all three under CAMERA_PERMISSION.
        if (EasyPermissions.hasPermissions(this, perms[0])) {
            Log.e("info", "================222===================");
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            Log.e("info", "================333===================");
            EasyPermissions.requestPermissions(this, "", CAMERA_PERMISSION, perms);
        }
    }

    /**
     * Left empty, so a denial shows nothing and no image is picked.
     */
    @Override
    public void onPermissionsGranted(List<String> list) {

    }

    @Override
    public void onPermissionsDenied(List<String> list) {

    }

    // 压缩并上传选中的图片，按 position 显示到对应位置并记录地址
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback(){

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first photo is used, matching the single-selection limit.
                final cn.finalteam.galleryfinal.model.PhotoInfo photoInfo = resultList.get(0);
                // The slot tapped for this photo, kept while it is compressed and uploaded.
                final int slot = position;
                if (photoInfo != null) {
                    AppLog.e("=============imgUrl==========" + photoInfo.getPhotoPath());

                    // Compresses the picked file and uploads the compressed copy from the path the
                    // callback returns.
                    BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            NetUtils.getInstance().imageUpload(new File(path), new UploadListener() {
                                @Override
                                public void onUISuccess(final String response) {
                                    // Views and the imgUrl fields are updated inside runOnUiThread
                                    // so that the writes happen on the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AppLog.e("==========onUISuccess=======" + response);
                                                JSONObject jsonObject = new JSONObject(response);
                                                // The response's "data" member is itself a JSON
                                                // string, parsed again into ImageFile to read
                                                // pathUrl.
                                                String data = jsonObject.getString("data");
                                                ImageFile imageFile = JSON.parseObject(data, ImageFile.class);
                                                // slot was taken when the photo was picked, so the
                                                // image lands in the slot it was picked for.
                                                if (slot==0){
                                                    // The preview shows the original local file, while
                                                    // the stored URL is the server copy of the
                                                    // compressed one.
                                                    zhen.setImageURI("file://" + photoInfo.getPhotoPath());
                                                    imgUrlZhen = imageFile.getPathUrl();
                                                }else if (slot==1){
                                                    fan.setImageURI("file://" + photoInfo.getPhotoPath());
                                                    imgUrlFan = imageFile.getPathUrl();
                                                }else if (slot==2){
                                                    zhen1.setImageURI("file://" + photoInfo.getPhotoPath());
                                                    imgUrlZhen1 = imageFile.getPathUrl();
                                                }else if (slot==3){
                                                    fan1.setImageURI("file://" + photoInfo.getPhotoPath());
                                                    imgUrlFan1 = imageFile.getPathUrl();
                                                }
                                            } catch (JSONException e) {
                                                // On a parse error only the stack trace is printed,
                                                // and the slot keeps its previous preview and URL.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onUIFailure(Exception e) {
                                    // A failed upload only shows a toast, leaving the slot's
                                    // earlier URL in place.
                                    ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                    AppLog.e("==========onUIFailure=======" + e.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {

                                }
                            });
                        }

                        @Override
                        public void onfail() {
                            // If compression fails, nothing is uploaded and the slot is unchanged.
                            ToastUtil.showToast(getApplicationContext(), "图片压缩失败!");
                        }
                    });
                }
            }
        }

        // Failures from the gallery or camera are ignored, so the slot stays as it was.
        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {

        }
    };

}
