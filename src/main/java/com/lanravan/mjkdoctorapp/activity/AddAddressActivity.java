/*
 * Edits one delivery address, or creates a new one, and sends it to the server. In initData the
 * "address" extra decides the mode and preloads the fields. The area, city and coordinates are
 * kept as strings that change over time: AddressPickTask sets area and city, and the GPS event
 * from POIActivity sets the coordinates and the detail address. save checks the input in a fixed
 * order before it calls saveAddress. After a save or a delete succeeds, REFRESH_ADDR is posted and
 * the screen closes. The EventBus registration in setViews is paired with the unregister in
 * onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.City;
import com.lanravan.mjkdoctorapp.bean.County;
import com.lanravan.mjkdoctorapp.bean.Province;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.RegexValidateUtil;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.AddressPickTask;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增/编辑收货地址. Opened with an "address" extra (AddrList) it edits that address and can delete
 * it; without, it adds one. The area comes from AddressPickTask, the place (address and
 * coordinates) from POIActivity's GPS event. Saving or deleting posts REFRESH_ADDR.
 */
public class AddAddressActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView areaTv;
    private TextView placeTv;
    private EditText addressEdit;
    private ImageView defaultImg;
    private TextView deleteTv;

    /**
     * Null means add mode. When set, its consigneeId marks the record that save updates and delete
     * removes.
     */
    private AddrList address;
    /**
     * Holds "province city county" joined by single spaces. pickArea splits it on spaces to
     * preselect the picker, so a name that contained a space would shift the parts.
     */
    private String area = "";
    /**
     * Comes from the area picker, or from the POI when no area has been picked yet. It is sent
     * with the address and passed on to POIActivity.
     */
    private String city = "";
    /**
     * Stored as text and left empty until a POI with a location arrives or the edited address
     * carries one.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Sent to the server as "1" or "0".
     */
    private boolean isDefault = false;

    @Override
    public int getRootViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.white);
        // Registration has to happen before POIActivity posts its GPS event, otherwise the picked
        // place is never received here.
        EventBus.getDefault().register(this);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        areaTv = (TextView) findViewById(R.id.area_tv);
        placeTv = (TextView) findViewById(R.id.place_tv);
        addressEdit = (EditText) findViewById(R.id.address_edit);
        defaultImg = (ImageView) findViewById(R.id.default_img);
        deleteTv = (TextView) findViewById(R.id.delete_tv);
        setNextTv("保存");
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.area_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickArea();
            }
        });
        findViewById(R.id.place_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAddressActivity.this, POIActivity.class);
                // POIActivity starts on the saved place only when all three are known; otherwise
                // it locates the device.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(city)) {
                    intent.putExtra("Latitude", latitude);
                    intent.putExtra("Longitude", longitude);
                    intent.putExtra("city", city);
                }
                startActivity(intent);
            }
        });
        findViewById(R.id.default_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and redraws the check image. Nothing is sent until save.
                isDefault = !isDefault;
                showDefault();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through a confirmation dialog. The delete button is only visible in
                // edit mode, so address is non-null when delete() runs.
                new AlertDialog.Builder(AddAddressActivity.this).setTitle("确定删除该地址?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        }).setNegativeButton("取消", null).create().show();
            }
        });
    }

    @Override
    public void initData() {
        // Reading the extra here relies on setViews having already found the views that this
        // method fills.
        address = (AddrList) getIntent().getSerializableExtra("address");
        if (address == null) {
            setTitleTv("新增收货地址");
            deleteTv.setVisibility(View.GONE);
        } else {
            setTitleTv("编辑收货地址");
            deleteTv.setVisibility(View.VISIBLE);
            nameEdit.setText(address.getConsignee());
            phoneEdit.setText(address.getMobile());
            addressEdit.setText(address.getAddress());
            // Only the exact string "1" counts as default. Anything else, including null, does
            // not.
            isDefault = TextUtils.equals("1", address.getIsDefault());
            AddrList.ExtBean ext = address.getExt();
            if (ext != null) {
                // Null values become "" so that the later TextUtils.isEmpty checks and area.split
                // work without null tests. The place label itself is not restored from ext.
                area = ext.getArea() == null ? "" : ext.getArea();
                city = ext.getCity() == null ? "" : ext.getCity();
                longitude = ext.getLongitude() == null ? "" : ext.getLongitude();
                latitude = ext.getLatitude() == null ? "" : ext.getLatitude();
                areaTv.setText(area);
            }
        }
        // Called in both modes so the image matches isDefault on first display.
        showDefault();
    }

    private void showDefault() {
        defaultImg.setImageResource(isDefault ? R.mipmap.mafican_mall_selected : R.mipmap.magican_mall_unselected);
    }

    private void pickArea() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showToast(getApplicationContext(), "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City citys, County county) {
                // Example: "广东省", "深圳市", "南山区" gives "广东省 深圳市 南山区". With no county it gives "广东省
                // 深圳市".
                area = province.getAreaName() + " " + citys.getAreaName()
                        + (county == null ? "" : " " + county.getAreaName());
                // A new pick overwrites any city that came from a POI.
                city = citys.getAreaName();
                areaTv.setText(area);
            }
        });
        // "广东省 深圳市" splits into two names and the county argument becomes "". An empty area splits
        // into [""], so all three arguments are "".
        String[] names = area.split(" ");
        task.execute(names.length > 0 ? names[0] : "", names.length > 1 ? names[1] : "",
                names.length > 2 ? names[2] : "");
    }

    /**
     * The place picked in POIActivity: its address fills the address field, its coordinates are
     * saved with it.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        // Priority 100 lets this subscriber receive the event ahead of lower-priority subscribers.
        // Events in other states, or with another payload type, are ignored.
        if (event.getState() == EventBuss.GPS && event.getMessage() instanceof PoiInfo) {
            PoiInfo poiInfo = (PoiInfo) event.getMessage();
            placeTv.setText(poiInfo.getName());
            // The POI name is appended right after its address with no separator. A null address
            // contributes nothing.
            addressEdit.setText((poiInfo.getAddress() == null ? "" : poiInfo.getAddress()) + poiInfo.getName());
            // Without a location, the earlier coordinates stay in place.
            if (poiInfo.location != null) {
                latitude = String.valueOf(poiInfo.location.latitude);
                longitude = String.valueOf(poiInfo.location.longitude);
            }
            // The POI's city is used only when no area pick has set one already.
            if (TextUtils.isEmpty(city) && poiInfo.city != null) {
                city = poiInfo.city;
            }
        }
    }

    /**
     * Stops at the first failing check, in this order: name, a valid cell phone, area, detail.
     * Coordinates and the default flag are not required.
     */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String detail = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getApplicationContext(), "请输入收货人姓名");
            return;
        }
        if (!RegexValidateUtil.checkCellphone(phone)) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showToast(getApplicationContext(), "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showToast(getApplicationContext(), "请输入详细地址");
            return;
        }
        // An empty consignee id goes with a new address, and the existing id goes with an edited
        // one. Empty longitude or latitude strings are sent as they are.
        NetUtils.getInstance().saveAddress(area, address == null ? "" : address.getConsigneeId(), name, city,
                phone, detail, longitude, latitude, isDefault ? "1" : "0", new NetCallBack() {
                    @Override
                    public void onSuccess(String result, String msg, ResultModel model) {
                        ToastUtil.showToast(getApplicationContext(), "保存成功");
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_ADDR));
                        finish();
                    }

                    @Override
                    public void onFail(String result, String info, String msg) {
                        onNetFail(result, msg);
                    }
                }, ResultInfo.class);
    }

    private void delete() {
        NetUtils.getInstance().deleatAddress(address.getConsigneeId(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                ToastUtil.showToast(getApplicationContext(), "删除成功");
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_ADDR));
                finish();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                onNetFail(result, msg);
            }
        }, ResultInfo.class);
    }

    /**
     * Result "2" means the token is no longer valid: the saved user is cleared and the login
     * screen opens. This screen stays open underneath. Any other failure shows the server message.
     */
    private void onNetFail(String result, String msg) {
        if (TextUtils.equals("2", result)) {
            ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
            MyApplication.getInstance().saveUser(null);
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        } else {
            ToastUtil.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to this finished activity and keep
        // delivering GPS events to it.
        EventBus.getDefault().unregister(this);
    }
}
