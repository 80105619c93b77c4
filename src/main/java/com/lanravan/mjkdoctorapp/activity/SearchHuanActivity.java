/*
 * Searches HuanInfo records by the trimmed text of the edit box and lists them page by page in an
 * XRecyclerView. A tapped record is passed to SaveDangActivity together with the equipment data
 * this screen was opened with. The keyboard search action, the search button and pull-to-refresh
 * each reset the page counter num to 1 before calling search, while load-more raises num first.
 * The shared callback clears the adapter only for page 1, so later pages append. The size of each
 * reply decides whether load-more stays enabled and whether the empty view nocontentRe is shown.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.HomeRecycler3Adapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.haitao.common.utils.KeyBoardUtils;

public class SearchHuanActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.search)
    TextView search;
    @InjectView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;
    /**
     * Created in initRecylerView. The empty-text paths and page-1 results call clear on it, so
     * they rely on setViews having already run.
     */
    private HomeRecycler3Adapter patientAdapter;
    /**
     * 1-based page number sent to recordSearch. The callbacks read it when the reply arrives to
     * choose between replacing the list and appending to it.
     */
    private int num = 1;
    /**
     * equipmentNumber, bean and mBlueList are copied from the launching Intent in initData and are
     * only passed on to SaveDangActivity. A null or empty equipmentNumber makes item taps do
     * nothing.
     */
    private String equipmentNumber;
    private EquipmentInfo.UserBean bean;
    private ArrayList<BluetoothDevice> mBlueList;

    @Override
    public int getRootViewId() {
        return R.layout.activity_search_huan;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed (returns true). Other actions return
                // false, so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftInput(edit);
                    String mSearch = edit.getText().toString().trim();
                    num = 1;
                    // Empty text sends no request. The list is cleared and the empty view is
                    // shown, unlike onRefresh, which keeps the list.
                    if (TextUtils.isEmpty(mSearch)) {
                        nocontentRe.setVisibility(View.VISIBLE);
                        patientAdapter.clear();
                        ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的患者姓名...");
                    } else {
                        search(mSearch);
                    }
                    return true;
                }
                return false;
            }
        });
        initRecylerView();
    }

    /**
     * Sends one recordSearch request for page num and parses the reply as HuanInfo. Both callbacks
     * first stop the refresh header and the load-more footer, because either one may have started
     * the request.
     */
    private void search(String mSearch) {
        NetUtils.getInstance().recordSearch(mSearch, num, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                List<HuanInfo> patients = (List<HuanInfo>) model.getModelList();
                // Page 1 replaces the whole list. Higher pages keep the rows already shown and add
                // the new ones after them.
                if (num == 1) {
                    patientAdapter.clear();
                }
                patientAdapter.append(patients);
                // A full page of at least PAGE_SIZE items means more may follow, so load-more is
                // enabled; a shorter page ends paging. For example, page 1 with 0 items shows the
                // toast and the empty view. Page 3 with 0 items hides the empty view, because
                // pages 1 and 2 are still listed.
                if (patients != null && patients.size() >= NetUtils.PAGE_SIZE) {
                    nocontentRe.setVisibility(View.GONE);
                    xrecyclerview.setLoadingMoreEnabled(true);
                } else {
                    if (num == 1 && (patients == null || patients.size() == 0)) {
                        ToastUtil.showToast(getApplicationContext(), "没有搜索到有关内容");
                        nocontentRe.setVisibility(View.VISIBLE);
                    } else {
                        nocontentRe.setVisibility(View.GONE);
                    }
                    xrecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // A failed load-more steps num back, so the next one asks for the same page again.
                if (num > 1) num--;
                // A result of "2" clears the saved user with saveUser(null) and opens
                // LoginActivity; this activity is not finished. Any other failure shows the msg
                // sent back.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        },HuanInfo.class);

    }

    private void initRecylerView() {
        patientAdapter = new HomeRecycler3Adapter(this, null);
        xrecyclerview.setAdapter(patientAdapter);
        // One span in the vertical orientation makes the staggered grid behave as a plain vertical
        // list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        // Makes pull-to-refresh call onRefresh and the load-more footer call onLoadMore on this
        // activity.
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        patientAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // position indexes the data list the adapter passes in, so the tapped row's urid
                // and Project are read straight from it.
                List<HuanInfo> list = (List<HuanInfo>) data;
                Intent inten = new Intent(SearchHuanActivity.this, SaveDangActivity.class);
                // The keys "equipmentNumber", "urid", "Project", "EquipmentInfo" and
                // "BluetoothDevice" must match what SaveDangActivity reads. mBlueList is passed as
                // a Parcelable list and bean as a Serializable.
                if (equipmentNumber != null && !TextUtils.isEmpty(equipmentNumber)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("equipmentNumber", equipmentNumber);
                    mBundle.putString("urid", list.get(position).getUrid());
                    mBundle.putString("Project", list.get(position).getProject());
                    mBundle.putSerializable("EquipmentInfo", bean);
                    mBundle.putParcelableArrayList("BluetoothDevice", mBlueList);
                    inten.putExtras(mBundle);
                    startActivity(inten);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Each extra missing from the Intent leaves its field null.
        equipmentNumber = getIntent().getStringExtra("equipmentNumber");
        bean = (EquipmentInfo.UserBean) getIntent().getSerializableExtra("EquipmentInfo");
        mBlueList = getIntent().getParcelableArrayListExtra("BluetoothDevice");
    }

    @OnClick({R.id.search})
    public void onViewClicked(View view) {
        // Only the search id is handled. It takes the same steps as the keyboard search action but
        // leaves the soft keyboard open.
        switch (view.getId()) {
            case R.id.search:
                num = 1;
                String mSearch = edit.getText().toString().trim();
                if (TextUtils.isEmpty(mSearch)) {
                    nocontentRe.setVisibility(View.VISIBLE);
                    patientAdapter.clear();
                    ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的患者姓名....");
                } else {
                    search(mSearch);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject runs SearchHuanActivity$$ViewInjector.inject, which fills the
        // @InjectView fields and attaches the search click handler.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        num = 1;
        String mSearch = edit.getText().toString().trim();
        // Unlike the other empty-text paths, refresh only shows a toast, stops the spinner and
        // leaves the current list and its visibility as they are.
        if (TextUtils.isEmpty(mSearch)) {
            xrecyclerview.refreshComplete();
            ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的患者姓名...");
        } else {
            search(mSearch);
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before searching, so the callback appends instead of clearing.
        // Empty text steps it back and stops the footer, as no page is asked for.
        num++;
        String mSearch = edit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearch)) {
            num--;
            xrecyclerview.loadMoreComplete();
            ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的患者姓名...");
        } else {
            search(mSearch);
        }
    }
}
