/*
 * Screen where the user enters a real name, picks gender, birthday, education and category from
 * pickers, and uploads four certificate photos before submitting them all to the server. Typing an
 * 11-character number looks up an organisation name and fills it into a field. Education and
 * category options come from a server call. Until that call succeeds their pickers have no list.
 * Each photo slot runs permission check, gallery or camera, compression and upload, and it records
 * the returned URL. Submit checks the fields in a fixed order. It stops at the first one missing,
 * and it sends one certification request only when everything is present.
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

public class RealNameAddActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    private static final int STORAGE_PERMISSION = 10001;
    public static final int CAMERA_PERMISSION = 10002;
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
     * These are replaced each time initDatePicker runs, so handlers must always read these fields
     * and never keep an earlier instance.
     */
    private SingBeanPicker sexPicker;
    private SingBeanPicker educationPicker;
    private SingBeanPicker sortPicker;
    private CustomDatePicker birthdayPicker;
    /**
     * Education and category options from initExtends. Both stay null until that call returns a
     * non-null model.
     */
    private List<ExtendBean> extend1Arr;
    private List<ExtendBean> extend2Arr;

    /**
     * Extend ids of the chosen education and category, set by the picker handlers and sent on
     * submit. Each stays null until the user picks an option.
     */
    private String extend_1;
    private String extend_2;
    /**
     * Filled in initData before the first initDatePicker call, because sexPicker is built
     * from this list.
     */
    private List<ExtendBean> sexs = new ArrayList<>();
    private List<ExtendBean> cardSort;
    private List<ExtendBean> geren;
    /**
     * Latest organisation lookup result from getJiGouName. Only its full name is used, to fill
     * jigou_edittext.
     */
    private JiGouInfo info;
    private String cardSort1;
    private String geren1;
    /**
     * Request codes passed to GalleryFinal for gallery and camera. Both results go to the same
     * mOnHanlderResultCallback, which ignores the code and routes by position instead.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Server URLs of the uploaded photos for slots 0 to 3 (zhen, fan, zhen1, fan1). A slot's URL
     * stays null until its upload response is parsed, and submit is refused while any of them is
     * null or empty.
     */
    private String imgUrlZhen;
    private String imgUrlFan;
    private String imgUrlZhen1;
    private String imgUrlFan1;
    /**
     * List reused on every submit. It is cleared first so that repeated taps do not pile up
     * entries.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.realnameadd_activity;
    }

    @Override
    public void setViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setSystemBarTint(R.color.colorPrimary);
        // Watches the number field and calls getJiGouName once the trimmed text is exactly 11
        // characters. Each edit that leaves it at that length starts a new lookup.
        jigou_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()==11){
                    getJiGouName(s+"");
                }
            }
        });
    }

    /**
     * Asks the server for the organisation matching id. On success the returned JiGouInfo fills
     * jigou_edittext, and a null model changes nothing.
     */
    private void getJiGouName(String id) {
        NetUtils.getInstance().getCompanyName(id, new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel re) {
                info = (JiGouInfo) re.getModel();
                if(info!=null){
                    jigou_edittext.setText(info.getFullName());
                }
            }

            @Override
            public void onFail(String status, String data, String msg) {
                // Status "2" clears the saved user and opens LoginActivity. Any other failure only
                // shows the server's message. initExtends and submit handle failures the same way.
                if (TextUtils.equals("2", status)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, JiGouInfo.class);
    }

    /**
     * Opens picker on the option whose title equals the text already in v, so the picker starts at
     * the current choice. With an empty field it opens on the list's first option.
     */
    private void showWorkSortPop(SingBeanPicker picker, EditText v, List<ExtendBean> list) {
        // options may not have been loaded yet
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(v.getText().toString())) {
            for (int i = 0; i < list.size(); i++) {
                if(TextUtils.equals(v.getText().toString(), list.get(i).getTitle())){
                    picker.show(list.get(i));
                }
            }
        } else {
            picker.show(list.get(0));
        }
    }

    @Override
    public void initData() {
        // Fixed gender options. Their order matters, because an empty sex field makes the picker
        // open on index 0.
        ExtendBean extendBean = new ExtendBean();
        extendBean.setTitle("男");
        ExtendBean extendBean1 = new ExtendBean();
        extendBean1.setTitle("女");
        sexs.add(extendBean);
        sexs.add(extendBean1);
        initLists();

    }

    private void initLists() {
        User user = MyApplication.getInstance().user;

        // First build runs before the extend lists arrive, so the education and category pickers
        // get null lists. showWorkSortPop's guard stops them opening until initExtends rebuilds them.
        initDatePicker();
        initExtends();

    }

    private void initExtends() {
        // Fetches the education and category option lists. On success it stores both and calls
        // initDatePicker again, so the two pickers are rebuilt with the real lists.
        NetUtils.getInstance().getExtends(new NetCallBack() {
            @Override
            public void onSuccess(String status, String data, ResultModel re) {
                ExtendInfo info = (ExtendInfo) re.getModel();
                // A null model keeps the lists null, and the guard in showWorkSortPop then keeps
                // those pickers closed.
                if(info!=null){
                    extend1Arr = info.getExtend1Arr();
                    extend2Arr = info.getExtend2Arr();
                    initDatePicker();
                }
            }

            @Override
            public void onFail(String status, String data, String msg) {
                if (TextUtils.equals("2", status)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, ExtendInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick handler through
        // RealNameAddActivity$$ViewInjector.inject.
        ButterKnife.inject(this);
    }

    /**
     * Builds all four pickers from the current lists. The birthday range runs from the fixed lower
     * bound up to the current minute in "yyyy-MM-dd HH:mm" form. Chosen values are kept in the
     * EditTexts and extend fields, so rebuilding loses no selection.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        birthdayPicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { //回调接口，获得选中的时间

                // The picker returns "yyyy-MM-dd HH:mm". Splitting at the space keeps only the
                // date part for the birthday field.
                birthday.setText(time.split(" ")[0]);

            }
        }, "1900-01-01 00:00", now);
        birthdayPicker.showSpecificTime(false);
        birthdayPicker.setIsLoop(false);

        sexPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean bean) {

                sex.setText(bean.getTitle());

            }
        },sexs);
        sexPicker.setIsLoop(false);

        educationPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean bean) {

                education.setText(bean.getTitle());
                // The title goes to the visible field and the id goes to extend_1. Submit sends
                // the id.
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


    /**
     * Single click handler for the ten bound views, chosen by view id. The photo cases set
     * position before opening the chooser, so the result lands in the tapped slot.
     */
    @OnClick({R.id.back, R.id.updata, R.id.birthday_text,  R.id.sex_text, R.id.zhen, R.id.fan, R.id.education_text, R.id.sort_text, R.id.zhen1, R.id.fan1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.updata:
                // Checks run in a fixed order: name, sex, education, category, then the four photo
                // URLs. The first missing value shows its toast and returns without any network
                // call.
                String realname = name.getText().toString().trim();
                if(TextUtils.isEmpty(realname)){
                    ToastUtil.showToast(getApplicationContext(),"请输入姓名");
                    return ;
                }
                String sexText = sex.getText().toString().trim();
                if(TextUtils.isEmpty(sexText)){
                    ToastUtil.showToast(getApplicationContext(),"请选择性别");
                    return ;
                }
                String educationText = education.getText().toString().trim();
                if(TextUtils.isEmpty(educationText)){
                    ToastUtil.showToast(getApplicationContext(),"请选择学历");
                    return ;
                }
                String sortText = sort.getText().toString().trim();
                if(TextUtils.isEmpty(sortText)){
                    ToastUtil.showToast(getApplicationContext(),"请选择证件类别");
                    return ;
                }
                if(imgUrlZhen==null||TextUtils.isEmpty(imgUrlZhen)){
                    ToastUtil.showToast(getApplicationContext(),"请上传身份证国徽面");
                    return ;
                }
                if(imgUrlFan==null||TextUtils.isEmpty(imgUrlFan)){
                    ToastUtil.showToast(getApplicationContext(),"请上传身份证头像面");
                    return ;
                }
                if(imgUrlZhen1==null||TextUtils.isEmpty(imgUrlZhen1)){
                    ToastUtil.showToast(getApplicationContext(),"请上传资格证");
                    return ;
                }
                if(imgUrlFan1==null||TextUtils.isEmpty(imgUrlFan1)){
                    ToastUtil.showToast(getApplicationContext(),"请上传学历证明");
                    return ;
                }
                // Only the two ID-card URLs go into the JSON array. For example urls [u0, u1]
                // becomes the string ["u0","u1"], while the other two slots' URLs are passed as
                // separate arguments.
                urls.clear();
                urls.add(imgUrlZhen);
                urls.add(imgUrlFan);
                Gson gson = new Gson();
                String url = gson.toJson(urls);
                Log.d("Gson",url);
                // Birthday is not validated and may be sent empty. extend_1 and extend_2 hold
                // whatever the pickers last set.
                NetUtils.getInstance().userPersonalcert(realname, sexText, birthday.getText().toString().trim(), url, extend_1, extend_2, imgUrlZhen1, imgUrlFan1, new NetCallBack() {
                    @Override
                    public void onSuccess(String status, String sucess, ResultModel re) {
                        ResultInfo result = (ResultInfo) re.getModel();
                        // On a non-null result it shows the server message and posts a YIQIREFRESH
                        // EventBus event carrying the result so other screens can refresh, then
                        // closes this screen. A null result leaves the screen open with no
                        // message.
                        if (result != null) {
                            ToastUtil.showToast(getApplicationContext(), result.getMsg());
                            EventBuss eventBuss = new EventBuss(EventBuss.YIQIREFRESH);
                            eventBuss.setMessage(result);
                            EventBus.getDefault().post(eventBuss);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String status, String data, String msg) {
                        if(TextUtils.equals("2",status)){
                            ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                            MyApplication.getInstance().saveUser(null);
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        } else {
                            ToastUtil.showToast(getApplicationContext(),msg);
                        }
                    }
                },ResultInfo.class);
                break;
            case R.id.sex_text:
                showWorkSortPop(sexPicker,sex,sexs);
                break;
            case R.id.zhen:
                // Slot numbers are 0 and 1 for the ID-card sides and 2 and 3 for the certificates.
                // The upload callback matches on these same values.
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
                showWorkSortPop(educationPicker,education,extend1Arr);
                break;
            case R.id.sort_text:
                showWorkSortPop(sortPicker,sort,extend2Arr);
                break;
            case R.id.zhen1:
                position = 2;
                showAlertChooser();
                break;
            case R.id.fan1:
                position = 3;
                showAlertChooser();
                break;
        }
    }

    /**
     * Opens the birthday picker on the field's current text, or on today's date part when the
     * field is empty.
     */
    private void showDataPop() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        if (!TextUtils.isEmpty(birthday.getText().toString())) {
            birthdayPicker.show(birthday.getText().toString());
        } else {
            birthdayPicker.show(now.split(" ")[0]);
        }
    }

    private void showAlertChooser() {
        // Offers camera, gallery or cancel. Each choice dismisses the chooser after starting its
        // permission-gated action.
        new AlertChooser.Builder(this)
                .setTitle("选择图片")
                .addItem("相机", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        requestCameraStorage();
                        alertChooser.dismiss();
                    }
                })
                .addItem("相册", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        requestExternalStorage();
                        alertChooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser alertChooser) {
                        alertChooser.dismiss();
                    }
                }).show();
    }


    /**
     * Read when the photo is picked, not when the upload response is handled. The result goes to
     * the slot tapped for that photo.
     */
    private int position = 0;

    @AfterPermissionGranted(STORAGE_PERMISSION)
    public void requestExternalStorage() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FunctionConfig config = new FunctionConfig.Builder()
                    .setMutiSelectMaxSize(1)
                    .build();
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
        } else {
            EasyPermissions.requestPermissions(this, "", STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    public void requestCameraStorage() {
        Log.e("info", "================111===================");
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Log.e("info", "================222===================");
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        } else {
            Log.e("info", "================333===================");
            EasyPermissions.requestPermissions(this, "", CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Shared result handler for gallery and camera. It takes the first photo, compresses it,
     * uploads the compressed file and, when the response is parsed, shows the local photo in the
     * slot and stores the returned URL.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                final PhotoInfo photoInfo = resultList.get(0);
                // The slot tapped for this photo, kept while it is compressed and uploaded.
                final int slot = position;
                if (photoInfo != null) {
                    AppLog.e("=============imgUrl==========" + photoInfo.getPhotoPath());
                    // The original path is compressed first, and the path handed back by onsucces
                    // is the one uploaded. The preview still uses the original photo path.
                    BitmapUtis.compress(photoInfo.getPhotoPath(), 500, 500, new BitmapUtis.CompressCallback() {
                        @Override
                        public void onsucces(String path) {
                            NetUtils.getInstance().imageUpload(new File(path), new UploadListener() {
                                @Override
                                public void onUISuccess(final String response) {
                                    // View and field updates are posted to the UI thread through
                                    // runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AppLog.e("==========onUISuccess=======" + response);
                                                // The response must be a JSON object whose "data"
                                                // string holds an ImageFile. Its pathUrl becomes the
                                                // slot's URL.
                                                JSONObject jsonObject = new JSONObject(response);
                                                String data = jsonObject.getString("data");
                                                ImageFile imageFile = JSON.parseObject(data, ImageFile.class);
                                                // Values other than 0 to 3 match no branch, so
                                                // neither a preview nor a URL is stored.
                                                if(slot==0){
                                                    zhen.setImageURI("file://" + photoInfo.getPhotoPath());

                                                    imgUrlZhen = imageFile.getPathUrl();
                                                } else if(slot==1){
                                                    fan.setImageURI("file://" + photoInfo.getPhotoPath());

                                                    imgUrlFan = imageFile.getPathUrl();
                                                }else if(slot==2){
                                                    zhen1.setImageURI("file://" + photoInfo.getPhotoPath());

                                                    imgUrlZhen1 = imageFile.getPathUrl();
                                                }else if(slot==3){
                                                    fan1.setImageURI("file://" + photoInfo.getPhotoPath());

                                                    imgUrlFan1= imageFile.getPathUrl();
                                                }

                                            } catch (JSONException e) {
                                                // A malformed response is only logged, so the slot
                                                // keeps its previous URL and submit still rejects a
                                                // slot that never got one.
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }

                                @Override
                                public void onUIFailure(Exception error) {
                                    // A failed upload shows a toast and leaves the slot's URL and
                                    // preview unchanged.
                                    ToastUtil.showToast(getApplicationContext(), "上传失败!");
                                    AppLog.e("==========onUIFailure=======" + error.getMessage());
                                }

                                @Override
                                public void onUIProgress(Progress progress) {

                                }
                            });
                        }

                        @Override
                        public void onfail() {
                            // A failed compression shows a toast and uploads nothing.
                            ToastUtil.showToast(getApplicationContext(), "图片压缩失败!");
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
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

}
