/*
 * Lets the user pick a place, either on a Baidu map or from a keyword search, then posts the
 * chosen PoiInfo on EventBus and closes. If the intent carries coordinates and a city, the map is
 * centred on them directly. Without them, the activity asks for location, phone and storage
 * permissions and starts a location client whose listener centres the map. Every device fix,
 * intent position or finished pan goes through initSearch, whose reverse geocode fills the list
 * with nearby places. Typing runs a city keyword search instead, whose pages arrive in
 * onGetPoiResult. Both result paths share the adapter, the no-content panel and pageNum, so
 * whichever answers last decides what is shown.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.POIAdapter;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.City;
import com.lanravan.mjkdoctorapp.bean.County;
import com.lanravan.mjkdoctorapp.bean.Province;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.AddressPickTask;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class POIActivity extends BaseActivity implements XRecyclerView.LoadingListener, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {


    @InjectView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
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
    @InjectView(R.id.city)
    TextView city;
    @InjectView(R.id.mapview)
    MapView mapview;
    @InjectView(R.id.search_image)
    ImageView searchImage;
    @InjectView(R.id.search_edit)
    EditText searchEdit;

    private POIAdapter poiAdapter;

    /**
     * Replaced by a new instance after each finished map pan and in initData's intent branch, so
     * onDestroy stops whichever client is current at that point.
     */
    private LocationClient mLocationClient;
    private BaiduMap mBaiduMap;
    /**
     * Created on the first reverse geocode, reused after that, and destroyed in onDestroy.
     */
    private GeoCoder mSearch;
    @InjectView(R.id.image)
    ImageView image;
    /**
     * Filled from intent extras in initData. latitude and longitude are parsed with
     * Double.parseDouble when all three are present, so they must be decimal number strings.
     */
    private String latitude, longitude,cityT;
    int radius = 500 * 1000;
    @InjectView(R.id.text_no)
    TextView textNo;
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;
    /**
     * citySearch makes a new PoiSearch on every call, and this field holds the latest one.
     */
    private PoiSearch mPoiSearch;

    @Override
    public int getRootViewId() {
        return R.layout.poiactivity;
    }

    @Override
    public void setViews() {

        setColorHead(R.color.white);
        setSystemBarTint(R.color.white);
        setTitleTv("新建收货地址");
        initMapView();
        //适配器
        poiAdapter = new POIAdapter(this, null);
        xrecyclerview.setAdapter(poiAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrecyclerview.setLayoutManager(layoutManager);
        // Pull to refresh is on, but load more stays off until onGetPoiResult receives a full page
        // of 10.
        xrecyclerview.setPullRefreshEnabled(true);
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        xrecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        poiAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                // The adapter hands over a PoiInfo as obj; an object of any other type would fail
                // this cast.
                PoiInfo poiInfo = (PoiInfo) obj;
                Log.e("onItemClick",poiInfo.getName());
                //先获得PoiInfo
                EventBuss buss = new EventBuss(EventBuss.GPS);
                buss.setMessage(poiInfo);
                EventBus.getDefault().post(buss);
                finish();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the action, because the text
                // watcher has already started the search. Other actions return false so they get
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(POIActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Every edit starts over at page 1 with an empty list. For example, typing "ab"
                // one letter at a time sends two searches, first for "a" and then for "ab".
                poiAdapter.clear();
                pageNum = 1;
                // Empty text shows the no-content panel and sends no request, so clearing the box
                // leaves an empty list.
                if (arg0.length() <= 0) {
                    nocontentRe.setVisibility(View.VISIBLE);
                } else {
                    citySearch(pageNum, arg0.toString(), 10);
                }
            }
        });
        // The picked city's area name replaces the label text, and citySearch reads that label as
        // the city to search in. The picker hides the county level.
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressPickTask task = new AddressPickTask(POIActivity.this);
                task.setHideCounty(true);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.showToast(getApplicationContext(), "数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City citys, County county) {
                        city.setText(citys.getAreaName());
                    }
                });
                task.execute("北京市","北京市");
            }
        });

    }

    /**
     * Sends an asynchronous keyword search limited to the city in the label, with page and size
     * passed to the request unchanged. Results come back to onGetPoiResult, because this activity
     * is registered as the listener.
     */
    private void citySearch(int page, String key, int size) {
        // 初始化 POI 检索模块，注册检索结果监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiCitySearchOption searchOption = new PoiCitySearchOption();
        searchOption.city(city.getText().toString());// 搜索的城市
        searchOption.keyword(key);// 搜索关键字
        searchOption.pageCapacity(size);// 每一页返回数目
        searchOption.pageNum(page);// 第几页
        mPoiSearch.searchInCity(searchOption);// 发出检索请求
    }

    /**
     * Creates the location client with MyLocationListener and turns on the my-location layer in
     * following mode with a custom icon. It then listens for the end of each pan or zoom.
     */
    private void initMapView() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        mBaiduMap = mapview.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 定制自己的定位图标
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.magican_mall_position2);
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, mCurrentMarker));
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Only the finished state is handled. clear removes the earlier overlays, so the
                // new centre becomes the only marker, and that centre is then reverse geocoded to
                // refresh the list of nearby places.
                LatLng latLng = mapStatus.target;
                mBaiduMap.clear();
                Log.e("onMapStatusChangeFinish", "当前中心位置经纬度：" + latLng.latitude + "-----" + latLng.longitude + latLng.describeContents());
                //定义Maker坐标点
                LatLng point = new LatLng(latLng.latitude, latLng.longitude);
                //构建Marker图标
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.magican_mall_position2);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                // The client in use is stopped before it is replaced, and the new one gets the
                // listener, so no started client is left running and a later start delivers fixes.
                mLocationClient.stop();
                mLocationClient = new LocationClient(getApplicationContext());
                mLocationClient.registerLocationListener(new MyLocationListener());
                initSearch(point);

            }
        });
    }


    /**
     * 对经纬度进行逆地理编码
     *
     * @param point 要查询的坐标点
     */
    private void initSearch(LatLng point) {
        // The GeoCoder is kept across calls, and a fresh result listener is set on it before each
        // request.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result shows the no-content panel but leaves the current rows
                // in place.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    nocontentRe.setVisibility(View.VISIBLE);
                } else {
                    // 更新列表
                    nocontentRe.setVisibility(View.GONE);
                    List<PoiInfo> poiList = result.getPoiList();
                    // A non-empty list replaces all rows. An empty list keeps the old rows and
                    // shows the panel.
                    if (poiList != null && poiList.size() > 0) {
                        poiAdapter.clear();
                        poiAdapter.append(poiList);
                    } else {
                        nocontentRe.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(point);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Collects the five permissions not yet granted and requests them together under code 1, which
     * onRequestPermissionsResult handles. When all are already granted, location starts only if
     * latitude or longitude is missing. For example, an intent with coordinates but no city
     * reaches here, and with every permission granted nothing further runs.
     */
    private void openPermission() {
        List<String> permissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(POIActivity.this, permissions, 1);
        } else {
            if (latitude == null || longitude == null) {
                Log.e("", "开始定位------");
                requestLocation();
            }
        }
    }

    /**
     * Options must be set on the current client before start, because the client reports fixes
     * with whatever options it holds when started.
     */
    private void requestLocation() {
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 500 * 1000 = 500000, which the SDK reads in milliseconds, so periodic fixes come about
        // every 8.3 minutes.
        option.setScanSpan(500 * 1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void initData() {
        latitude = getIntent().getStringExtra("Latitude");
        longitude = getIntent().getStringExtra("Longitude");
        cityT=getIntent().getStringExtra("city");

        if (latitude == null || longitude == null||cityT==null) {
            openPermission();
        } else {
            city.setText(cityT);
            mBaiduMap.clear();
            //定义Maker坐标点
            LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.magican_mall_position2);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            mLocationClient = new LocationClient(getApplicationContext());
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(18f).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            initSearch(point);
        }
    }

    /**
     * Handles each fix from the location client. It reverse geocodes the spot for the list, puts
     * the province name in the city label, adds a marker and centres the map on the spot at zoom
     * 18. The label feeds citySearch, so keyword searches after a fix use the province name until
     * the user picks a city.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, which leaves the map and list as they were.
            if (location != null) {
                //定义Maker坐标点
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                initSearch(point);
                city.setText(location.getProvince());
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.magican_mall_position2);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18f).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through the generated POIActivity$$ViewInjector, after the
        // base class's onCreate has run.
        ButterKnife.inject(this);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {


    }

    /**
     * Receives city search results. Both refresh/load-more indicators are stopped on every
     * result; on error the rows are left untouched and a failed load more steps the page back.
     */
    @Override
    public void onGetPoiResult(PoiResult res) {
        xrecyclerview.loadMoreComplete();
        xrecyclerview.refreshComplete();
        if (res.error != SearchResult.ERRORNO.NO_ERROR) {
            // For example, a failed page 3 sets pageNum back to 2, so the next onLoadMore asks for
            // page 3 again. A failed page 1 stays at 1.
            if (pageNum > 1) pageNum--;
            nocontentRe.setVisibility(View.VISIBLE);
        } else {
            nocontentRe.setVisibility(View.GONE);
            List<PoiInfo> poiList = res.getAllPoi();
            // Page 1 replaces the rows, and any later page adds to them.
            if (pageNum == 1) {
                poiAdapter.clear();

            }
            poiAdapter.append(poiList);
            // A page of 10 or more results turns load more on. A shorter page, say 7 results, or a
            // null list turns it off, so no further page is offered.
            if (poiList != null && poiList.size() >= 10) {
                xrecyclerview.setLoadingMoreEnabled(true);
            } else {
                if (pageNum == 1) {
                    if (poiList == null) {
                    } else if (poiList.size() == 0) {
                    }
                }
                xrecyclerview.setLoadingMoreEnabled(false);

            }


        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时mapView.onResume() ，实现地图生命周期管理
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时mapView.onPause() ，实现地图生命周期管理
        mapview.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the current client, which may be a replacement made after a pan rather than the
        // one created in initMapView.
        mLocationClient.stop();
        //在activity执行onDestroy时mapView.onDestroy()，实现地图生命周期管理
        mapview.onDestroy();
        // mSearch exists only if at least one reverse geocode has run.
        if (mSearch != null) {
            mSearch.destroy();
        }
        // Turns off the my-location layer that initMapView enabled.
        mBaiduMap.setMyLocationEnabled(false);
    }

    /**
     * Pull to refresh reruns the current text as page 1, with 10 results per page as the first
     * search asks.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        citySearch(pageNum, searchEdit.getText().toString(), 10);

    }

    /**
     * Advances the page and fetches the next 10. Since pageNum is no longer 1, the results are
     * appended.
     */
    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request is sent, and onGetPoiResult steps it back if that
        // page fails.
        pageNum++;
        citySearch(pageNum, searchEdit.getText().toString(), 10);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "必须同意所有权限才能使用本程序", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    }
                    requestLocation();
                } else {
                    Toast.makeText(this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

}
