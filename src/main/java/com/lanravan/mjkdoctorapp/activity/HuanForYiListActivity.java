/*
 * Shows the patient records tied to one instrument, whose details and Bluetooth device list arrive
 * in the launching intent. A header view holds two inner recycler lists, filled from the
 * equipmentRecord request with the response's recom and all lists, while the base list's own
 * adapter is an address adapter whose clicks either open address editing or post the chosen
 * address and close the screen. Each time the window gains focus the intent is read again and the
 * current page is requested, and a REFRESH_ADDR event restarts at page one. The bottom button, the
 * search icon and row clicks open other screens carrying the equipment number, the instrument
 * object and the Bluetooth list.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.AddrAdapter;
import com.lanravan.mjkdoctorapp.adapter.HomeRecycler3Adapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;
import com.lanravan.mjkdoctorapp.bean.HuanInfos;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuanForYiListActivity extends BaseListActivity{

    private boolean firstFlag = true;
    public AddrList address;
    private List<AddrList> addrList;
    public AddrAdapter addrAdapter;
    private HomeRecycler3Adapter adapter1;
    private HomeRecycler3Adapter adapter2;
    /**
     * Instrument read from the intent by loadDatas; it is null until the first load, and the
     * bottom button and search icon check it before launching anything.
     */
    private EquipmentInfo.UserBean bean;
    /**
     * Bluetooth devices handed in by the caller, forwarded as a parcelable list to each screen
     * this one opens.
     */
    private ArrayList<BluetoothDevice> mBlueList;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        //注册EventBus
       EventBus.getDefault().register(this);
        setBottomTvVisity(View.VISIBLE,"录入档案");
        setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until an instrument with a non-empty equipment number
                // has been loaded.
                if(bean==null||TextUtils.isEmpty(bean.getEquipmentNumber())){
                    return;
                }
                Intent inten = new Intent(HuanForYiListActivity.this,SaveDangActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("equipmentNumber",bean.getEquipmentNumber());
                mBundle.putSerializable("EquipmentInfo",bean);
                mBundle.putParcelableArrayList("BluetoothDevice",mBlueList);
                inten.putExtras(mBundle);
                startActivity(inten);
            }
        });

        text.setText("暂无患者信息");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
        next_img.setVisibility(View.VISIBLE);
        next_img.setBackgroundResource(R.mipmap.magican_instrument_search2);

        // Creates adapter1 and adapter2, which loadDatas' success callback writes into, so it has
        // to run before any load.
        initView();

        next_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until loadDatas has read an instrument from the intent, the search icon does
                // nothing.
                if(bean==null){
                    return;
                }
                Intent inten = new Intent(HuanForYiListActivity.this,SearchHuanActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("equipmentNumber",bean.getEquipmentNumber());
                mBundle.putSerializable("EquipmentInfo",bean);
                mBundle.putParcelableArrayList("BluetoothDevice",mBlueList);
                inten.putExtras(mBundle);
                startActivity(inten);
            }
        });

    }

    private void initView() {
        // Inflated without a parent and added as a header of the base list, so the two inner lists
        // sit above the base list's own rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_yiqi_home1,null);
        RecyclerView recyclerview1 = view.findViewById(R.id.recyclerview1);
        RecyclerView recyclerview2 = view.findViewById(R.id.recyclerview2);

        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data and are filled only in loadDatas' success callback.
        adapter1 = new HomeRecycler3Adapter(this, null);
        recyclerview1.setAdapter(adapter1);

        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new HomeRecycler3Adapter(this, null);
        recyclerview2.setAdapter(adapter2);

        mRecyclerview.addHeaderView(view);

        adapter1.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Rows exist only after a load that passed loadDatas' equipment-number check, so
                // bean is set by the time a row can be clicked; the clicked row's urid and Project
                // go along with the instrument.
                List<HuanInfo> recom = data;
                if(recom!=null&&recom.size()>0){
                    Intent inten = new Intent(HuanForYiListActivity.this,SaveDangActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("equipmentNumber",bean.getEquipmentNumber());
                    mBundle.putString("urid",recom.get(position).getUrid());
                    mBundle.putString("Project",recom.get(position).getProject());
                    mBundle.putSerializable("EquipmentInfo",bean);
                    mBundle.putParcelableArrayList("BluetoothDevice",mBlueList);
                    inten.putExtras(mBundle);
                    startActivity(inten);
                }
            }
        });

        adapter2.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                List<HuanInfo> all = data;
                if(all!=null&&all.size()>0){
                    Intent inten = new Intent(HuanForYiListActivity.this,SaveDangActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("equipmentNumber",bean.getEquipmentNumber());
                    mBundle.putString("urid",all.get(position).getUrid());
                    mBundle.putString("Project",all.get(position).getProject());
                    mBundle.putSerializable("EquipmentInfo",bean);
                    mBundle.putParcelableArrayList("BluetoothDevice",mBlueList);
                    inten.putExtras(mBundle);
                    startActivity(inten);
                }
            }
        });
    }

    /**
     * Priority 100 delivers this ahead of lower-priority subscribers in the same thread mode;
     * REFRESH_ADDR reloads from page one and CONNECTFAIL closes the screen.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event){
            if(event.getState() == EventBuss.REFRESH_ADDR){
                onRefresh();
            }else if(event.getState() == EventBuss.CONNECTFAIL){
                finish();
            }
    }


    @Override
    protected MyBaseAdapter getAdapter() {
        // The base list's main adapter holds AddrList rows; its click handling is wired in
        // initData.
        addrAdapter = new AddrAdapter(this, null);
        return addrAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not only the first, so coming back from any launched screen
        // reloads the current page: after two load-mores pageNum is 3 and page 3 is requested
        // again.
        if(hasFocus){
            loadDatas();
        }

    }

    private void loadDatas() {
        // Re-read from the launching intent on every load.
        bean = (EquipmentInfo.UserBean)getIntent().getSerializableExtra("EquipmentInfo");
        mBlueList = getIntent().getParcelableArrayListExtra("BluetoothDevice");

        // The title falls back to the bare label when no instrument was passed.
        setTitleTv(bean==null?"仪器":"仪器"+bean.getEquipmentNumber());

        if(bean==null||TextUtils.isEmpty(bean.getEquipmentNumber())){
            return;
        }

        // Without a logged-in user a toast is shown and no request is sent.
        if (!MyApplication.getInstance().isLogin()) {
            org.haitao.common.utils.ToastUtil.shortShowToast("请先登录...");
            return;
        }
        final User user = MyApplication.getInstance().user;

        // Asks for page pageNum of this instrument's records and has the result parsed as
        // HuanInfos.
        NetUtils.getInstance().equipmentRecord(bean.getEquipmentNumber(),pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

                // Both indicators are stopped because this one callback serves refresh, load-more
                // and focus-driven loads alike.
                mRecyclerview.refreshComplete();
                mRecyclerview.loadMoreComplete();

                HuanInfos infos = (HuanInfos) model.getModel();
                List<HuanInfo> recom = infos.getRecom();
                List<HuanInfo> all = infos.getAll();

                // Each non-empty list replaces its adapter's rows (appendAll). A null or empty list
                // leaves its adapter and the empty-state view as they were.
                if(recom!=null&&recom.size()>0){
                    adapter1.appendAll(recom);
                    nocontent_re.setVisibility(View.GONE);
                }
                if(all!=null&&all.size()>0){
                    adapter2.appendAll(all);
                    nocontent_re.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFail(String result, String info, String msg) {
                // Any failure shows the empty-state view, even when rows from an earlier load are
                // still listed.
                nocontent_re.setVisibility(View.VISIBLE);

                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // Result code "2" is treated as an expired token: the saved user is cleared and
                // the login screen opened; any other code only toasts the server message.
                if(TextUtils.equals("2", result)){
                    ToastUtil.showToast(getApplicationContext(),"token失效，请重新登录");
                    //用户登录信息为空
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }else{
                    //普通错误
                    ToastUtil.showToast(getApplicationContext(),msg);
                }

            }
        }, HuanInfos.class);


    }

    @Override
    public void initData() {
        // addrAdapter is created in getAdapter, so that must have run before this. The position
        // argument is switched on as an action code: 1 opens AddAddressActivity with the clicked
        // address, 2 posts a CHOOSE_ADDR event carrying it and closes this screen, and other
        // values do nothing.
        addrAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                address = (AddrList) obj;
                switch (position) {
                    case 1:
                        Intent intent = new Intent(HuanForYiListActivity.this, AddAddressActivity.class);
                        intent.putExtra("address",address);
                        startActivity(intent);
                        break;
                    case 2:
                        EventBuss event = new EventBuss(EventBuss.CHOOSE_ADDR);
                        event.setMessage(address);
                        EventBus.getDefault().post(event);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted before unregistering, so any other open instance of this screen, which handles
        // CONNECTFAIL by finishing, closes too.
        EventBus.getDefault().post(new EventBuss(EventBuss.CONNECTFAIL));
        EventBus.getDefault().unregister(this);
    }
}
