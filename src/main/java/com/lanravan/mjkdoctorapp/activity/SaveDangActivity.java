/*
 * Lets a user enter or edit a patient record for a device and save it. initData reads the device
 * number, the urid and project values, a user bean and a Bluetooth device list from the launching
 * intent, builds the two sex options and the picker, and calls getData, which asks the server for
 * an existing record and pre-fills the form. Tapping the title bar's next button runs updata,
 * which checks the five inputs and sends them with saveRecord. On success it passes the returned
 * amount and the device context to YiqiPlayActivity and closes this screen. Both network callbacks
 * treat result code "2" as an expired token and open the login screen.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.DangInfo;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.bean.ExtendBean;
import com.lanravan.mjkdoctorapp.bean.SaveInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.SingBeanPicker;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class SaveDangActivity extends BaseActivity {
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
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.select_sex)
    TextView selectSex;
    @InjectView(R.id.age)
    EditText age;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.des)
    EditText des;
    @InjectView(R.id.sex)
    EditText sex;
    /**
     * These are intent extras read in initData. mBlueList, equipmentNumber and bean are forwarded
     * unchanged to YiqiPlayActivity after a save, while urid and project are only sent to
     * addRecord.
     */
    private ArrayList<BluetoothDevice> mBlueList;
    private String equipmentNumber;
    private String urid;
    private String project;
    private EquipmentInfo.UserBean bean;
    /**
     * Built once in initSexPicker over sexs; its result handler writes the chosen title into the
     * sex field.
     */
    private SingBeanPicker sexPicker;
    /**
     * Options for the sex picker, filled with two entries in initData. The picker and
     * showSexPicker both read this list.
     */
    private List<ExtendBean> sexs = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.savedangactivity;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        setTitleTv("录入档案");
        // Keeps the soft keyboard from popping up over the form when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setNextTv("保存");
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updata();
            }
        });
        // The listener reads the sexPicker field at tap time, so initSexPicker must have run
        // before the first tap.
        selectSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker(sexPicker, sex, sexs);
            }
        });
    }

    /**
     * Chooses which option the picker opens on by matching the sex field's text against each
     * option title. With empty text it opens on the first option (男); the text "女" matches index 1
     * and opens it there. Text that matches no title, such as a value typed straight into the
     * field, shows no picker.
     */
    private void showSexPicker(SingBeanPicker sexPicker, EditText sex, List<ExtendBean> extendBeen) {
        if (!TextUtils.isEmpty(sex.getText().toString())) {
            for (int i = 0; i < extendBeen.size(); i++) {
                if (TextUtils.equals(sex.getText().toString(), extendBeen.get(i).getTitle())) {
                    sexPicker.show(extendBeen.get(i));
                }
            }
        } else {
            sexPicker.show(extendBeen.get(0));
        }
    }

    /**
     * Checks name, sex, age, phone and description in that order and stops at the first empty one
     * with a toast naming it. For example, a filled name with an empty sex field shows 选择性别, and
     * age is never read. Values are trimmed, so input of only whitespace counts as empty.
     */
    private void updata() {
        //保存档案
        String uname = name.getText().toString().trim();
        if (TextUtils.isEmpty(uname)) {
            ToastUtil.showToast(getApplicationContext(), "输入患者姓名");
            return;
        }
        String sex1 = sex.getText().toString().trim();
        if (TextUtils.isEmpty(sex1)) {
            ToastUtil.showToast(getApplicationContext(), "选择性别");
            return;
        }
        String age1 = age.getText().toString().trim();
        if (TextUtils.isEmpty(age1)) {
            ToastUtil.showToast(getApplicationContext(), "输入年龄");
            return;
        }
        String phone1 = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone1)) {
            ToastUtil.showToast(getApplicationContext(), "输入联系电话");
            return;
        }
        String des1 = des.getText().toString().trim();
        if (TextUtils.isEmpty(des1)) {
            ToastUtil.showToast(getApplicationContext(), "输入病情介绍");
            return;
        }

        // equipmentNumber is passed as read from the intent, and the first and third arguments are
        // always empty here.
        NetUtils.getInstance().saveRecord("", equipmentNumber, "", phone1, uname, sex1, age1, des1, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // A null model leaves the screen open with no message. Otherwise the server
                // message is shown, and money from the response data goes to YiqiPlayActivity
                // together with the device context. finish then removes this form so Back does not
                // return to it.
                SaveInfo module = (SaveInfo) model.getModel();
                if (module != null) {
                    ToastUtil.showToast(getApplicationContext(), module.getMsg());
                    Intent intent = new Intent(SaveDangActivity.this, YiqiPlayActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("money", module.getData().getMoney());
                    mBundle.putString("equipmentNumber", equipmentNumber);
                    mBundle.putSerializable("EquipmentInfo", bean);
                    mBundle.putParcelableArrayList("BluetoothDevice", mBlueList);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Result "2" means the token expired: the stored user is cleared before the login
                // screen opens, and this activity is not finished. Any other failure only shows
                // the server message.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        },SaveInfo.class);
    }

    @Override
    public void initData() {
        //获取上个页面传过来的信息
        Intent intent = getIntent();
        // A missing extra leaves its field null; getData maps a null urid, equipmentNumber or
        // project to an empty string.
        mBlueList = intent.getParcelableArrayListExtra("BluetoothDevice");
        equipmentNumber = intent.getStringExtra("equipmentNumber");
        urid = intent.getStringExtra("urid");
        project = intent.getStringExtra("Project");
        bean = (EquipmentInfo.UserBean) getIntent().getSerializableExtra("EquipmentInfo");
        // The options are built before initSexPicker because SingBeanPicker is given this list
        // when it is constructed.
        ExtendBean male = new ExtendBean();
        male.setTitle("男");
        ExtendBean female = new ExtendBean();
        female.setTitle("女");
        sexs.add(male);
        sexs.add(female);
        initSexPicker();
        // getData runs after the picker exists. Its response can arrive at any later time and
        // overwrites whatever has been typed into the five fields by then.
        getData();
    }

    /**
     * Loads any existing record for this user, device and project. The form is filled only when
     * the model is non-null, and the description box receives the response's project value.
     */
    private void getData() {
        NetUtils.getInstance().addRecord(urid == null ? "" : urid, equipmentNumber == null ? "" : equipmentNumber, project == null ? "" : project, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                //获取服务器返回的数据
                DangInfo module = (DangInfo) model.getModel();
                if (module != null) {
                    sex.setText(module.getSex());
                    age.setText(module.getAge());
                    phone.setText(module.getMobile());
                    des.setText(module.getProject());
                    name.setText(module.getUname());
                }
            }

            // Same token-expiry handling as in updata; after a failed load the form stays as it
            // is, for manual entry.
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
        }, DangInfo.class);
    }

    /**
     * The handler only copies the selected title into sex. updata later reads that text, so the
     * saved value is 男 or 女 unless the field was typed into directly.
     */
    private void initSexPicker() {
        sexPicker = new SingBeanPicker(this, new SingBeanPicker.ResultHandler() {
            @Override
            public void handle(ExtendBean beans) {
                sex.setText(beans.getTitle());
            }
        }, sexs);
        sexPicker.setIsLoop(false);
    }

    /**
     * inject finds views in the activity's current content, so the layout from getRootViewId must
     * already be set when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
