/*
 * Shows the signed-in user's instrument lists and marks which instruments are reachable over
 * Bluetooth. After the location permission check, getData loads the user's profile, whose status
 * and role set the empty-state panel and the type that decides what its action row does. For roles
 * 1, 2 and 4 it calls getUserEquipment, which stores the user and all lists and, when all has
 * entries, turns Bluetooth on and starts discovery. The broadcast receiver collects found devices
 * and, when discovery ends, matches them to equipment by name, marks matches usable and hands both
 * lists to the two adapters in the header; tapping a usable entry opens HuanForYiListActivity.
 * mReceiverTag records whether the receiver is registered, and clearing it on refresh, on the
 * YIQIREFRESH and CONNECTFAIL events and in onDestroyView is what lets the next load scan again.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.BingListActivity;
import com.lanravan.mjkdoctorapp.activity.CheckSheActivity;
import com.lanravan.mjkdoctorapp.activity.CompanyRealNameActivity;
import com.lanravan.mjkdoctorapp.activity.HuanForYiListActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameAddActivity;
import com.lanravan.mjkdoctorapp.adapter.MyAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.YiFragmentAdapter;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseFragment;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class YiFragment extends BaseFragment implements XRecyclerView.LoadingListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "YiFragment";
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
    @InjectView(R.id.home_recyclerviw)
    XRecyclerView homeRecyclerviw;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.no_ll)
    LinearLayout noLl;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.text1_re)
    RelativeLayout text1Re;
    /**
     * Profile from the last successful getData call; its isStatus and role pick the panel text and
     * the value of type.
     */
    private User userData;
    /**
     * Chooses what a tap on text1Re does: 0 shows a wait-for-review toast, 1 reloads through
     * getData, 2 opens the verification chooser. It starts at 0, so a tap before any profile has
     * arrived shows the review toast.
     */
    int type = 0;
    /**
     * Page number sent to getUserEquipment; nothing in this class changes it from 1, since
     * load-more is switched off and onLoadMore is empty.
     */
    int page = 1;
    /**
     * Built on the first scan and reused for later ones; the receiver dismisses it when discovery
     * finishes.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in checkBleDevice before startDiscovery runs; the receiver and startScanBluth use
     * it without a null check, so they depend on that order.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    /**
     * True while receiver is registered with the context. startDiscovery sets it, and
     * onDestroyView, onRefresh and onDataSynEvent unregister only when it is set and then clear
     * it; a cleared flag is also what lets checkBleDevice start a new scan.
     */
    private boolean mReceiverTag;
    /**
     * Devices found in the current scan, each kept once. startScanBluth empties it before a scan
     * starts, and the whole list is passed to HuanForYiListActivity when an entry is tapped.
     */
    private ArrayList<BluetoothDevice> mBlueList = new ArrayList<>();
    /**
     * The server's user list from getUserEquipment; it fills the first inner list through
     * yiFragmentAdapter once a scan finishes.
     */
    private List<EquipmentInfo.UserBean> user;
    /**
     * The server's all list from getUserEquipment; it fills the second inner list through
     * yiFragmentAdapter1, and a non-empty value is what starts a scan.
     */
    private List<EquipmentInfo.UserBean> all;
    /**
     * Adapters for recyclerview1 and recyclerview2, created in initHeadView with no data and
     * filled only by the scan-finished branch of the receiver.
     */
    private YiFragmentAdapter yiFragmentAdapter;
    private YiFragmentAdapter yiFragmentAdapter1;

    /**
     * 注册状态接收蓝牙搜索监听
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        // One receiver serves all four actions registered in startDiscovery, told apart by the
        // intent action. The scan-finished branch needs getUserEquipment to have set the lists and
        // initHeadView to have built both adapters.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 收到的广播类型
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 从intent中获取设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e("111111","搜索到的设备"+device.getName());
                // Devices whose major class is computer or phone are dropped, and every other
                // class is kept. contains uses BluetoothDevice equality, which compares hardware
                // addresses, so a device reported twice in one scan is stored once.
                int deviceClass = device.getBluetoothClass().getMajorDeviceClass();
                switch (deviceClass) {
                    case BluetoothClass.Device.Major.COMPUTER:
                    case BluetoothClass.Device.Major.PHONE:
                        break;
                    default:
                        if (!mBlueList.contains(device)) {
                            mBlueList.add(device);
                        }
                }
                // 搜索完成
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                // Closes the scan dialog and also stops a pull-to-refresh spinner, because a
                // refresh starts its reload and scan before the spinner is released here.
                progressDialog.dismiss();
                homeRecyclerviw.refreshComplete();
                // Discovery starts only after getUserEquipment has assigned user and all, so both
                // fields have been set by the time this runs; all is non-empty, but the server may
                // send no user list, which then counts as empty.
                if (user == null) {
                    user = new ArrayList<>();
                }
                Log.e("111111","搜索到的设备"+mBlueList.size()+"常用设备"+user.size()+"所有设备"+all.size());

                // Matching is by name. An entry whose equipmentNumber equals a found device's
                // Bluetooth name takes that device's address and is marked usable, which is the
                // flag the click listeners check. For example, a found device named X with address
                // A gives every user entry numbered X the address A and canUse true; entries with
                // no matching device are left as the server sent them.
                for (int i = 0; i < mBlueList.size(); i++) {
                    Log.e(TAG, "mBlueList: "+mBlueList.get(i).getName() );
                    Log.e(TAG, "mBlueList: "+mBlueList.get(i).getAddress()+"" );

                    for (int j = 0; j < user.size(); j++) {
                        Log.e(TAG, "user: "+user.get(j).getEquipmentNumber() );
                        if (TextUtils.equals(user.get(j).getEquipmentNumber(), mBlueList.get(i).getName())) {
                            user.get(j).setEquipmentNumber(mBlueList.get(i).getName());
                            user.get(j).setAddress(mBlueList.get(i).getAddress());
                            user.get(j).setCanUse(true);
                        }
                    }
                }
                // The same name match applied to all, whose entries feed the second list.
                for (int i = 0; i < mBlueList.size(); i++) {
                    Log.e(TAG, "mBlueList: "+mBlueList.get(i).getName() );
                    Log.e(TAG, "mBlueList: "+mBlueList.get(i).getAddress()+"" );

                    for (int j = 0; j < all.size(); j++) {
                        Log.e(TAG, "all: "+all.get(j).getEquipmentNumber() );
                        if (TextUtils.equals(all.get(j).getEquipmentNumber(), mBlueList.get(i).getName())) {
                            all.get(j).setEquipmentNumber(mBlueList.get(i).getName());
                            all.get(j).setAddress(mBlueList.get(i).getAddress());
                            all.get(j).setCanUse(true);
                        }
                    }
                }


                // The lists reach the adapters only here, after matching, so every row is shown
                // with its usable state and address already set.
                yiFragmentAdapter.appendAll(user);
                yiFragmentAdapter1.appendAll(all);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Discovery started while Bluetooth was still off fails, so it starts again once
                // the adapter that checkBleDevice switched on reports itself on.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                    bluetoothAdapter.startDiscovery();
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                // A dropped connection to any device is passed on over EventBus as a
                // DISCONNECTBLUE event.
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e("onReceive", device.getName() + " 蓝牙断开1111111");
                EventBus.getDefault().post(new EventBuss(EventBuss.DISCONNECTBLUE));
            }
        }
    };


    @Override
    public int getRootViewId() {
        return R.layout.fragment_paihang;
    }

    @Override
    public void setViews() {
        // Paired with the unregister in onDestroyView; greenrobot EventBus rejects a second
        // register of the same subscriber.
        EventBus.getDefault().register(this);
        Log.e(TAG, "setViews");
        setHeadColor(R.color.colorPrimary);

        setBackImage(R.mipmap.magican_instrument_condition);
        setHeadTitleColor(R.color.chat_color, "仪器");
        setNextImage(R.mipmap.magican_instrument_repair);
        // Has to come before checkBlePermission below, because getData's callbacks and the
        // receiver use homeRecyclerviw and the two adapters this call creates.
        initRecyclerView();
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BingListActivity.class));
            }
        });
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CheckSheActivity.class));
            }
        });

        // Loading starts here. With location permission already held it calls getData at once;
        // otherwise getData waits for the permission answer.
        checkBlePermission();

        text1Re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type of 1 reloads through getData, which for roles 1, 2 and 4 fetches
                // equipment again and starts a new scan only if the receiver is not registered.
                switch (type) {
                    case 0:
                        ToastUtil.showToast(getContext(), "审核中，请耐心等待");
                        break;
                    case 1:
                        getData();
                        break;
                    case 2:
                        showAlertChooser();
                        break;
                }

            }
        });
    }

    /**
     * Offers three verification routes, each opening its own activity and closing the chooser,
     * while the negative item only closes it. It is reached from text1Re when type is 2, which
     * getData sets for status 2 or 3, or for status 1 with role 0.
     */
    private void showAlertChooser() {
        new AlertChooser.Builder(getContext())
                .setTitle("选择认证类型")
                .addItem("个人认证", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        startActivity(new Intent(getContext(), RealNameAddActivity.class));
                        chooser.dismiss();
                    }
                })
                .addItem("机构员工认证", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        startActivity(new Intent(getContext(), RealNameActivity.class));
                        chooser.dismiss();
                    }
                })
                .addItem("机构/单位认证", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        startActivity(new Intent(getContext(), CompanyRealNameActivity.class));
                        chooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                    }
                })
                .show();
    }

    /**
     * Pull-to-refresh is on and reports to onRefresh, while load-more is switched off. The outer
     * list gets an adapter built with null data; the equipment appears in the header that
     * initHeadView adds.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecyclerviw.setLayoutManager(layoutManager1);
        homeRecyclerviw.setPullRefreshEnabled(true);
        //设置下拉刷新上拉加载刷新事件
        homeRecyclerviw.setLoadingListener(this);
        homeRecyclerviw.setLoadingMoreEnabled(false);
        homeRecyclerviw.setRefreshProgressStyle(22);
        homeRecyclerviw.setLoadingMoreProgressStyle(7);
        //设置下拉箭头
        homeRecyclerviw.setArrowImageView(R.drawable.iconfont_downgrey);
        //显示刷新日期
        homeRecyclerviw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //设置RecyclerView 适配器
        MyAdapter mAdapter = new MyAdapter(getActivity(), null);
        homeRecyclerviw.setAdapter(mAdapter);
        initHeadView();
    }

    /**
     * Inflates the header holding two inner lists: recyclerview1 with yiFragmentAdapter for user
     * and recyclerview2 with yiFragmentAdapter1 for all. Both adapters start with no data and use
     * the same click rule.
     */
    private void initHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_yiqi_home, null);
        RecyclerView recyclerview1 = (RecyclerView) view.findViewById(R.id.recyclerview1);
        RecyclerView recyclerview2 = (RecyclerView) view.findViewById(R.id.recyclerview2);
        recyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
        yiFragmentAdapter = new YiFragmentAdapter(getActivity(), null);
        recyclerview1.setAdapter(yiFragmentAdapter);
        yiFragmentAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                List<EquipmentInfo.UserBean> equipments = data;
                // Only entries matched to a found device in the last scan open the detail screen,
                // and taps on other entries are ignored. The chosen entry goes in as a
                // Serializable and the whole found-device list as parcelables.
                if (equipments.get(position).isCanUse()) {
                    Intent inten = new Intent(getContext(), HuanForYiListActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("EquipmentInfo", equipments.get(position));
                    mBundle.putParcelableArrayList("BluetoothDevice", mBlueList);
                    inten.putExtras(mBundle);
                    startActivity(inten);
                }
            }
        });
        recyclerview2.setLayoutManager(new LinearLayoutManager(getContext()));
        yiFragmentAdapter1 = new YiFragmentAdapter(getActivity(), null);
        recyclerview2.setAdapter(yiFragmentAdapter1);
        yiFragmentAdapter1.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                List<EquipmentInfo.UserBean> equipments = data;
                if (equipments.get(position).isCanUse()) {
                    Intent inten = new Intent(getContext(), HuanForYiListActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("EquipmentInfo", equipments.get(position));
                    mBundle.putParcelableArrayList("BluetoothDevice", mBlueList);
                    inten.putExtras(mBundle);
                    startActivity(inten);
                }
            }
        });

        // Adding the inflated view as a header puts both inner lists inside the outer
        // XRecyclerView, so they scroll and pull-to-refresh with it.
        homeRecyclerviw.addHeaderView(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            Log.i("tag", "11111");
            //相当于Fragment的onResume
            getData();
        } else {
            //相当于Fragment的onPause
            Log.i("tag", "22222");

        }
    }

    /**
     * Does nothing unless someone is logged in. Otherwise it requests the profile for the stored
     * user's uuid, and isStatus and then role choose the panel text, the type and whether
     * equipment loads. For example, status 1 with role 2 shows the no-equipment panel, sets type 1
     * and calls getUserEquipment; status 0 shows the review panel with type 0; status 1 with role
     * 0 only sets type 2.
     */
    private void getData() {
        if (MyApplication.getInstance().isLogin()) {
            User user = MyApplication.getInstance().user;
            NetUtils.getInstance().userData(user.getUuid(), new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    // The spinners are stopped before the result is read, and onFail stops them
                    // too.
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    userData = (User) model.getModel();

                    if (TextUtils.equals(userData.getIsStatus(), "0")) {
                        type = 0;
                        noLl.setVisibility(View.VISIBLE);
                        image.setBackgroundResource(R.mipmap.magican_instrument_uncertified);
                        text.setText("审核中");
                        text1.setText("等待认证审核");
                    } else if (TextUtils.equals(userData.getIsStatus(), "1")) {
                        // Role 0 changes only type, leaving the panel as it was and loading no
                        // equipment.
                        if (TextUtils.equals(userData.getRole(), "0")) {
                            type = 2;
                        } else if (TextUtils.equals(userData.getRole(), "1")) {
                            noLl.setVisibility(View.VISIBLE);
                            image.setBackgroundResource(R.mipmap.magican_equipment_nildata_placeholder);
                            text.setText("暂无设备");
                            text1.setText("搜索设备");
                            type = 1;
                            getUserEquipment();
                        } else if (TextUtils.equals(userData.getRole(), "2")) {
                            noLl.setVisibility(View.VISIBLE);
                            text.setText("暂无设备");
                            text1.setText("搜索设备");
                            image.setBackgroundResource(R.mipmap.magican_equipment_nildata_placeholder);
                            type = 1;
                            getUserEquipment();
                        } else if (TextUtils.equals(userData.getRole(), "3")) {
                            // 该角色不做处理
                        } else if (TextUtils.equals(userData.getRole(), "4")) {
                            noLl.setVisibility(View.VISIBLE);
                            text.setText("暂无设备");
                            text1.setText("搜索设备");
                            image.setBackgroundResource(R.mipmap.magican_equipment_nildata_placeholder);
                            type = 1;
                            getUserEquipment();
                        }
                    } else if (TextUtils.equals(userData.getIsStatus(), "2")) {
                        noLl.setVisibility(View.VISIBLE);
                        text.setText("您还没有进行认证先去认证吧");
                        text1.setText("去认证");
                        image.setBackgroundResource(R.mipmap.magican_instrument_uncertified);
                        type = 2;
                    } else if (TextUtils.equals(userData.getIsStatus(), "3")) {
                        noLl.setVisibility(View.VISIBLE);
                        text.setText("您还没有进行认证先去认证吧");
                        text1.setText("去认证");
                        image.setBackgroundResource(R.mipmap.magican_instrument_uncertified);
                        type = 2;
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    homeRecyclerviw.loadMoreComplete();
                    homeRecyclerviw.refreshComplete();
                    // A result of "2" clears the saved user and opens LoginActivity; other
                    // failures only stop the spinners.
                    if (TextUtils.equals("2", result)) {
                        ToastUtil.showToast(getContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getContext(), LoginActivity.class));

                    }

                }
            }, User.class);
        }

    }

    /**
     * Requests the given page of equipment and stores both lists in the fields the receiver reads
     * later. The panel hides when either list has entries, but a scan, and with it the filling of
     * both adapters, starts only when all has entries.
     */
    public void getUserEquipment() {
        NetUtils.getInstance().getUserEquipment(page, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                EquipmentInfo equipmentInfo = (EquipmentInfo) model.getModel();
                user = equipmentInfo.getUser();
                all = equipmentInfo.getAll();
                if (user != null && user.size() > 0) {
                    noLl.setVisibility(View.GONE);
                }
                if (all != null && all.size() > 0) {
                    noLl.setVisibility(View.GONE);
                    checkBleDevice();
                }
                // The toast needs both lists present and empty; a null list skips it.
                if (user != null && user.size() == 0&&all != null && all.size() == 0) {
                    ToastUtil.showToast(getContext(), "暂无设备");
                }


            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getContext(), LoginActivity.class));

                } else {
                    // Any other failure shows the server's message.
                    ToastUtil.showToast(getContext(), msg);
                }
            }
        }, EquipmentInfo.class);
    }

    /**
     * 开启蓝牙权限
     */
    public void checkBlePermission() {

        // Starts as granted so that below Android M, which has no runtime permissions, the method
        // goes straight to getData.
        int accessCoarseLocationPermission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                accessCoarseLocationPermission = getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            //检查权限
            if (accessCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                // Bluetooth discovery results require location permission on M and later. The
                // answer arrives in onRequestPermissionsResult, which loads data only on a grant,
                // so a refusal leaves the screen unloaded until a refresh or a show.
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
                return;
            }
        }
        // Already granted: no request answers, so the data loads now.
        getData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getData();
                }
                break;
        }
    }


    /**
     * Needs user and all to be set already, because it is called from getUserEquipment's success
     * path. Without a Bluetooth service it does nothing, and without an adapter it shows a toast
     * instead of scanning.
     */
    private void checkBleDevice() {
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null) {

                // When the adapter is off, enable runs on a separate thread and this method
                // continues without waiting for it; the receiver starts discovery again once the
                // adapter is on.
                if (!bluetoothAdapter.isEnabled()) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bluetoothAdapter.enable();
                        }
                    }).start();

                } else {
                    bluetoothAdapter.enable();
                }

                // Scanning is tied to registration: a new scan starts only when the receiver is
                // not registered, so callers unregister it and clear mReceiverTag to get a rescan.
                if (!mReceiverTag) {
                    startDiscovery();
                }
            } else {
                ToastUtil.showToast(getContext(), "当前设备未找到蓝牙功能");
            }
        }
    }

    /**
     * Registers the same receiver once for each of the four actions. One unregisterReceiver call
     * removes all four registrations, which is how onRefresh, onDataSynEvent and onDestroyView
     * clear it. The flag is set before scanning so that this cleanup code knows there is something
     * to unregister.
     */
    private void startDiscovery() {
        //添加广播接收器
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        getContext().registerReceiver(receiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getContext().registerReceiver(receiver, filter);
        filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        getContext().registerReceiver(receiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(receiver, filter);


        Log.e("------", "startDiscovery: 注册广播");
        mReceiverTag = true;
        startScanBluth();
    }

    /**
     * Clears the last results and restarts discovery, then shows the progress dialog that the
     * discovery-finished broadcast dismisses.
     */
    private void startScanBluth() {
        mBlueList.clear();

        // 判断是否在搜索,如果在搜索，就取消搜索
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // 开始搜索
        bluetoothAdapter.startDiscovery();

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage("正在搜索附近设备，请稍后！");
        progressDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injected fields are bound to views inside whatever root view the superclass returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Nulls the injected views, stops EventBus delivery and unregisters the receiver if it is
        // registered. Clearing mReceiverTag here lets a later view start its own scan.
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        if (receiver != null && mReceiverTag) {
            getContext().unregisterReceiver(receiver);
            mReceiverTag = false;
        }
    }

    /**
     * This runs on the main thread at priority 100. A refresh request and a failed connection both
     * unregister the receiver and clear the scan flag, so the reload scans again.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        // Both handled states do exactly what onRefresh does, and any other state is ignored.
        if (event.getState() == EventBuss.YIQIREFRESH) {
            if (mReceiverTag) {
                getContext().unregisterReceiver(receiver);
            }
            mReceiverTag = false;
            getData();

        } else if (event.getState() == EventBuss.CONNECTFAIL) {
            if (mReceiverTag) {
                getContext().unregisterReceiver(receiver);
            }
            mReceiverTag = false;
            getData();

        }
    }

    @Override
    public void onRefresh() {
        // Unregistering and clearing the flag lets the reload start a new scan, which registers the
        // receiver again, once equipment arrives.
        if (mReceiverTag) {
            getContext().unregisterReceiver(receiver);
        }
        mReceiverTag = false;
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 请求成功
     *
     * @param perms 请求成功的权限 数组*/
    @Override
    public void onPermissionsGranted(List<String> perms) {
    }

    /**
     * 请求失败
     *
     * @param perms 拒绝的数组*/
    @Override
    public void onPermissionsDenied(List<String> perms) {

    }
}
