/*
 * Shows routes between the user's position and a store whose name and coordinates come from the
 * launching intent, and can start turn-by-turn navigation to that store. onCreate reads the points
 * into latLngs and the static fields, then reverse-geocodes latLngs one entry at a time; the first
 * answer sets the city and starts the bus search. Tab clicks, page swipes, the swap button and the
 * location picker callbacks all lead to searchRoute. searchRoute reads the static myLatLng and
 * storeLatLng and the exchanged flag to choose the direction. showRoutes fills the list for a
 * route type and resizes the pager to fit.
 */
package com.android.anshuang.activity.tostore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.RouteLineAdapter;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.CoordTransform;
import com.android.anshuang.util.ViewUtil;
import com.android.anshuang.view.LocationPickerPopup;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the page, click, location-picker and geocoder callbacks itself, so one instance is
 * the listener for each of those sources.
 */
public class StoreDetailPathActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        LocationPickerPopup.LocationChoiceListener, OnGetGeoCoderResultListener{
    private static final String TAG = "StoreDetailPathActivity";
    private TextView myLocationText;
    private ImageView myLocationIcon;
    private TextView storeAddrText;
    private ImageView storeAddrIcon;

    private ImageView busLineIcon;
    private ImageView driverLineIcon;
    private ImageView walkingLineIcon;
    private ImageView exchangeButton;
    private ViewPager routePager;

    private LinearLayout busLineLayout;
    private LinearLayout driverLineLayout;
    private LinearLayout walkingLineLayout;

    private LocationPickerPopup mapPopup;

    /**
     * Public static, so these outlive the activity and other classes can read them. initViews
     * assigns them only when the matching coordinates exist; storeLatLng is cleared first, while
     * for the others a value left by an earlier instance stays in place.
     */
    public static LatLng myLatLng=null;//起点
    public static LatLng storeLatLng=null;
    public static List<TransitRouteLine> transitRoutes;
    public static List<WalkingRouteLine> walkingRoutes;
    public static List<DrivingRouteLine> drivingRoutes;
    private RoutePlanSearch routePlanSearch;//选择路线搜索
    /**
     * False means routes run from the user's point to the store; each press of the swap button
     * flips it. The labels and pin icons drawn in exchangeStartEnd, onMyLocation and
     * onActivityResult follow it.
     */
    private boolean exchanged;//地址是否交换
    /**
     * Text shown on the user's end of the route; onActivityResult replaces it when a map point is
     * picked, and onMyLocation restores it.
     */
    private String myLocationLabel = "我的位置";
    private GeoCoder geoCoder = null;
    /**
     * Advances only after a non-empty address comes back, so a failed or empty lookup ends the
     * chain at that entry.
     */
    private int geocodeIndex = 0;// 当前反查地址的下标
    public static String storeLon;
    public static String storeLat;
    public static String storeName;
    /**
     * Filled in initViews: the store point first when its extras are present, then the user's
     * AppConfig point. It therefore holds zero to two entries, and index 0 is the store only when
     * the store extras exist.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Receives each non-empty reverse-geocoded address, in latLngs order.
     */
    private List<String> addresses = new ArrayList<String>();
    // 覆盖物相关
    private BitmapDescriptor storeMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant);
    /**
     * Both descriptors are loaded when the activity is constructed and recycled in onDestroy,
     * after super.onDestroy.
     */
    private BitmapDescriptor startMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_route_mark_start);
    /**
     * One list per pager page, indexed 0 bus, 1 driving, 2 walking, the same order that tabFor and
     * onPageSelected use.
     */
    ListView[] routeListViews = new ListView[3];
    /**
     * Index of the page shown; showRoutes measures the pager height from this list.
     */
    private int currentTab = 0;
    /**
     * Set from the first reverse-geocode answer; while it is null the bus search only shows a
     * toast.
     */
    private String city;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏缩放控件
        BaiduMapOptions options = new BaiduMapOptions().zoomControlsEnabled(false);
        // 添加页面布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView places this layout alongside any content the base class has already set,
        // rather than replacing it.
        View view = View.inflate(this, R.layout.activity_store_map_path, null);
        addContentView(view, params);
        // 初始化控件
        initViews();

        // Starts the reverse-geocode chain at index 0, and the answer arrives in
        // onGetReverseGeoCodeResult. For example, with both points present latLngs is [store,
        // user]. The store answer sets city and starts the search, geocodeIndex becomes 1 and the
        // user point is queried. After that answer the index reaches 2 and the chain stops.
        if (latLngs.size()>0 && latLngs.get(0) != null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            LatLng latLng = latLngs.get(0);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        } else {
            Toast.makeText(this,"经纬度不存在，无法获取详细位置！", Toast.LENGTH_SHORT).show();
        }
        // searchRoute calls routePlanSearch without a null check, so it must be set before the
        // first geocode answer starts the bus search.
        initRouteSearch();
        // 处理点击事件切换后的效果
        highlightTab(R.id.ll_busline);
    }

    /**
     * One RoutePlanSearch serves all three route types. Its answers go to a PathRoutePlanListener
     * given this activity, and it is destroyed in onDestroy.
     */
    private void initRouteSearch() {
        routePlanSearch = RoutePlanSearch.newInstance();
        PathRoutePlanListener  routePlanListener= new PathRoutePlanListener(this);
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
    }
    private void initViews() {
        storeName=this.getIntent().getStringExtra("storeName");
        String _storeLon = getIntent().getStringExtra("store_lon");
        String _storeLat = getIntent().getStringExtra("store_lat");
        storeLon=_storeLon;
        storeLat=_storeLat;
        storeLatLng=null;
        // Double.valueOf throws NumberFormatException for a non-numeric extra. Blank values leave
        // storeLatLng null, which makes every later searchRoute show the failure toast.
        if (!CommonUtil.isBlank(storeLon) &&!CommonUtil.isBlank(storeLat)) {
            LatLng storeLatlng = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLon));
            latLngs.add(storeLatlng);
            storeLatLng=latLngs.get(0);
        }
        LatLng myLatlng;
        // The user's point comes from AppConfig, not the intent; when that is blank, myLatLng
        // keeps whatever the static field already held.
        if (!CommonUtil.isBlank(AppConfig.longitude) &&!CommonUtil.isBlank(AppConfig.latitude)) {
            myLatlng = new LatLng(Double.valueOf(AppConfig.latitude),Double.valueOf(AppConfig.longitude));
            latLngs.add(myLatlng);
            // The last entry is this point: index 1 when the store point was added, otherwise 0.
            myLatLng=latLngs.get(latLngs.size()-1);
        }

        titleView = (TextView) findView(R.id.tv_title);

        busLineIcon = (ImageView) findView(R.id.iv_busline);
        driverLineIcon = (ImageView) findView(R.id.iv_driverline);
        walkingLineIcon = (ImageView) findView(R.id.iv_walkingline);

        busLineLayout = (LinearLayout) findView(R.id.ll_busline);
        driverLineLayout = (LinearLayout) findView(R.id.ll_driverline);
        walkingLineLayout = (LinearLayout) findView(R.id.ll_walkingline);

        storeAddrText = (TextView) findView(R.id.tv_storeaddr);
        myLocationText = (TextView) findView(R.id.tv_my_location);
        myLocationIcon = (ImageView) findView(R.id.iv_my_location);
        storeAddrIcon = (ImageView) findView(R.id.iv_storeaddr);
        exchangeButton = (ImageView) findView(R.id.iv_exchange_position);

        routePager = (ViewPager) findView(R.id.vp_store_path);

        storeAddrText.setText(storeName);

        // Each list starts without an adapter; showRoutes attaches one when results for its route
        // type arrive.
        for (int i = 0; i < routeListViews.length; i++) {
            routeListViews[i] = (ListView) getLayoutInflater().inflate(R.layout.listview, null);

        }
        routePager.setAdapter(new PathPagerAdapter(this));

        // This activity is passed as the popup's LocationChoiceListener, whose callbacks are
        // onMyLocation, onMapLocation and onCancel below.
        mapPopup = new LocationPickerPopup(this, this);
        setupListeners();
    }

    private void setupListeners(){
        titleView.setText("查看路线");
        myLocationText.setOnClickListener(this);
        storeAddrText.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        busLineLayout.setOnClickListener(this);
        driverLineLayout.setOnClickListener(this);
        walkingLineLayout.setOnClickListener(this);
        // The page listener is this activity, so a swipe runs onPageSelected and with it a new
        // search.
        routePager.setOnPageChangeListener(this);
    }

    /**
     * 根据给定的路线来显示路线列表
     */
    //原型是TransitRouteLine; WalkingRouteLine;  DrivingRouteLine;
    void showRoutes(List<? extends RouteLine> routes, RouteLineAdapter.RouteType type) {
        // Results go into the list of their route type, whichever tab is current when the answer
        // arrives.
        routeListViews[tabFor(type)].setAdapter(new RouteLineAdapter(this, routes, type));
        ViewGroup.LayoutParams params = routePager.getLayoutParams();
        // The height is taken from the list on the current tab. When an answer for another route
        // type arrives, that is a different list from the one just filled.
        params.height = ViewUtil.getListViewHeight(routeListViews[currentTab]);
        routePager.setLayoutParams(params);
    }

    /**
     * Maps a route type to its page: transit 0, driving 1, and every other type, walking included,
     * 2.
     */
    private int tabFor(RouteLineAdapter.RouteType type) {
        switch (type) {
            case TransitRoute: return 0;
            case DrivingRoute: return 1;
            default: return 2;
        }
    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or failed answer shows a toast and ends the geocode chain. When this happens on
        // the first entry, city stays null and the bus search cannot run.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {// 详细地址检索失败
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        } else {// 详细地址检索成功
            String detailAdress = reverseGeoCodeResult.getAddress();//获取详细地址信息
            // An empty address also stops the chain, but shows no toast.
            if (detailAdress != null && !"".equals(detailAdress)) {
                addresses.add(detailAdress);
                if (geocodeIndex < latLngs.size()) {
                    if (geoCoder == null) {
                        geoCoder = GeoCoder.newInstance();
                    }
                    // Only the first entry supplies the city. That is the store's city when store
                    // coordinates exist and the user's otherwise. The bus search starts as soon as
                    // the city is known, before later entries are looked up.
                    if (geocodeIndex == 0) {
                        city = reverseGeoCodeResult.getAddressDetail().city;
                        Log.i(TAG, "店铺所在城市：" + city);
                        searchRoute(R.id.ll_busline, exchanged);
                    }
                    geocodeIndex++;
                    // Each answer requests the next entry, so lookups run one at a time in latLngs
                    // order.
                    if (geocodeIndex < latLngs.size()) {
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(latLngs.get(geocodeIndex)));
                    }
                }
            }
        }
    }
    private void previewPoint(int index, Marker marker, String detailAddress) {
        if (0 == index) {
            if (!CommonUtil.isBlank(storeLon) && !CommonUtil.isBlank(storeLat)) {
                LatLng latLng = new LatLng(Double.valueOf(storeLat),Double.valueOf(storeLon));
            }
        } else if (1 == index) {
            if (!CommonUtil.isBlank(AppConfig.latitude) && !CommonUtil.isBlank(AppConfig.longitude)) {
                LatLng latLng = new LatLng(Double.valueOf(AppConfig.latitude),
                        Double.valueOf(AppConfig.longitude));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The search objects are destroyed before super.onDestroy, and the marker bitmaps are
        // recycled after it.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
        storeMarker.recycle();
        startMarker.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_nav_loc: // 导航到线下门店
                // Always asks launchNavigation for GCJ02 nodes.
                launchNavigation(BNRoutePlanNode.CoordinateType.GCJ02);
                break;
            case R.id.ib_return:
                finish();
                break;
            case R.id.tv_storeaddr:
                // The store-side text opens the picker only while the ends are swapped, because it
                // then labels the user's end; otherwise the tap does nothing.
                if (exchanged) mapPopup.showAtLocation((View) findView(R.id.ll_root),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_busline:
                // Each tab sets currentTab, pages the pager, highlights its icon and searches. If
                // the page actually changes, setCurrentItem also fires onPageSelected, which runs
                // the same search a second time.
                currentTab = 0;
                routePager.setCurrentItem(currentTab);
                highlightTab(R.id.ll_busline);
                searchRoute(R.id.ll_busline, exchanged);
                break;
            case R.id.ll_driverline:
                currentTab = 1;
                routePager.setCurrentItem(currentTab);
                highlightTab(R.id.ll_driverline);
                searchRoute(R.id.ll_driverline, exchanged);
                break;
            case R.id.ll_walkingline:
                currentTab = 2;
                routePager.setCurrentItem(currentTab);
                highlightTab(R.id.ll_walkingline);
                searchRoute(R.id.ll_walkingline, exchanged);
                break;
            case R.id.tv_my_location:
                // Mirror of the store-side case: the user-side text opens the picker only while
                // the ends are not swapped.
                if (!exchanged)
                    mapPopup.showAtLocation((View) findView(R.id.ll_root),
                            Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_exchange_position:
                // Swapping always returns to the bus tab. exchangeStartEnd searches first; if the
                // pager was on another page, setCurrentItem then triggers a second bus search
                // through onPageSelected.
                currentTab = 0;
                exchangeStartEnd(R.id.ll_busline);
                routePager.setCurrentItem(currentTab);
                break;
        }
    }

    /**
     * Flips exchanged, then swaps which text shows the store name and which shows myLocationLabel,
     * and which pin icon is visible, before searching in the new direction.
     */
    private void exchangeStartEnd(int viewId) {
        highlightTab(viewId);
        exchanged = !exchanged;
        if (exchanged) {
            myLocationText.setText(storeName);
            storeAddrText.setText(myLocationLabel);
            myLocationIcon.setVisibility(View.GONE);
            storeAddrIcon.setVisibility(View.VISIBLE);
        } else {
            myLocationText.setText(myLocationLabel);
            storeAddrText.setText(storeName);
            myLocationIcon.setVisibility(View.VISIBLE);
            storeAddrIcon.setVisibility(View.GONE);
        }
        searchRoute(viewId, exchanged);
    }

    /**
     * Builds store-to-user nodes, then swaps them unless the exchanged parameter is true, so by
     * default the search runs from the user's point to the store. The parameter, not the field,
     * sets the direction, and the tab and page handlers pass the field. If either point is null,
     * both nodes stay null and only a toast is shown.
     */
    private void searchRoute(int viewId, boolean exchanged) {
        PlanNode startNode = null;
        PlanNode endNode = null;
        // Both points must exist; if either is missing the nodes stay null and the check below
        // shows the generic toast.
        if (myLatLng != null && storeLatLng!= null) {
            startNode = PlanNode.withLocation(storeLatLng);
            endNode = PlanNode.withLocation(myLatLng);
        }
        if (!exchanged) {
            PlanNode template;
            template = startNode;
            startNode = endNode;
            endNode = template;
        }
        if (startNode != null && endNode != null) {
            // A viewId other than the three tab ids starts no search and shows no message.
            switch (viewId) {
                case R.id.ll_busline: // 公交路线搜索
                    // Transit search is scoped to a city, so until the first reverse-geocode
                    // answer sets city the bus tab only shows a toast. Driving and walking need
                    // just the two nodes.
                    if(city!=null){
                        routePlanSearch.transitSearch(new TransitRoutePlanOption()
                          .city(city)
                          .from(startNode)
                          .to(endNode));
                    }else{
                        Toast.makeText(this,
                                "查询公交路线失败，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_driverline: // 驾车路线搜索
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
                    break;
                case R.id.ll_walkingline: // 步行路线搜索
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
                    break;
            }
        } else {
            Toast.makeText(this, "操作失败，请稍后重试!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 改变当前路线tab的选中状态
     */
    private void highlightTab(int viewId) {
        // All three icons are reset to off first, so at most one ends up on; an unknown id leaves
        // all of them off.
        busLineIcon.setBackgroundResource(R.drawable.bus_off);
        driverLineIcon.setBackgroundResource(R.drawable.drive_off);
        walkingLineIcon.setBackgroundResource(R.drawable.walk_off);
        switch (viewId) {
            case R.id.ll_busline:
                busLineIcon.setBackgroundResource(R.drawable.bus_on);
                break;
            case R.id.ll_driverline:
                driverLineIcon.setBackgroundResource(R.drawable.drive_on);
                break;
            case R.id.ll_walkingline:
                walkingLineIcon.setBackgroundResource(R.drawable.walk_on);
                break;
            default:
                break;
        }
    }
    /**
     * 开始导航
     */
    private void launchNavigation(BNRoutePlanNode.CoordinateType coType){
        // Always navigates from the AppConfig position to the store from the extras; exchanged
        // and a point picked on the map are not used here. For GCJ02 both points are treated as
        // BD-09 and converted, while BD09_MC and WGS84 pass the raw values. If either coordinate
        // pair is missing, nothing is launched.
        BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;
        LatLng sLatLng=null;
        LatLng eLatLng=null;
        if (!TextUtils.isEmpty(AppConfig.latitude) && !TextUtils.isEmpty(AppConfig.longitude)) {
            sLatLng = new LatLng(Double.valueOf(AppConfig.latitude),Double.valueOf(AppConfig.longitude));
        }
        if (!TextUtils.isEmpty(storeLon) && !TextUtils.isEmpty(storeLat)) {
            eLatLng = new LatLng(Double.valueOf(storeLat),Double.valueOf(storeLon));
        }
        if (sLatLng != null && eLatLng != null) {
            switch (coType) {
                case GCJ02: { // 国测局坐标，从当前位置开始
                    LatLng startPoint = CoordTransform.bd09ToGcj(sLatLng);
                    LatLng endPoint = CoordTransform.bd09ToGcj(eLatLng);
                    sNode = new BNRoutePlanNode(startPoint.longitude, startPoint.latitude, "我的位置", null, coType);
                    eNode = new BNRoutePlanNode(endPoint.longitude, endPoint.latitude, this.getIntent().getStringExtra("storeName"), null, coType);
                   break;
                }
                case BD09_MC: {
                    sNode = new BNRoutePlanNode(sLatLng.longitude, sLatLng.latitude, "我的位置", null, coType);
                    eNode = new BNRoutePlanNode(eLatLng.longitude, eLatLng.latitude, this.getIntent().getStringExtra("storeName"), null, coType);
                    break;
                }
                case WGS84: {
                    sNode = new BNRoutePlanNode(sLatLng.longitude, sLatLng.latitude, "我的位置", null, coType);
                    eNode = new BNRoutePlanNode(eLatLng.longitude, eLatLng.latitude, this.getIntent().getStringExtra("storeName"), null, coType);
                    break;
                }
            }
        }
        // Both nodes are built together, so this holds only when both coordinate pairs existed and
        // coType is one of the three handled cases.
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list .add(sNode);
            list .add(eNode);
            // The start node is handed to NavigatorJumpListener, which forwards it when the
            // navigator is opened.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new NavigatorJumpListener(sNode));
        }
    }
    /**
     * onJumpToNavigator opens BNavigatorActivity with the start node as the serializable
     * routePlanNode extra; onRoutePlanFailed does nothing.
     */
    public class NavigatorJumpListener implements BaiduNaviManager.RoutePlanListener{
        private BNRoutePlanNode routePlanNode=null;
        public NavigatorJumpListener(BNRoutePlanNode routePlanNode) {
            this.routePlanNode=routePlanNode;
        }
        @Override
        public void onJumpToNavigator() {
            Intent intent = new Intent(StoreDetailPathActivity.this,BNavigatorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("routePlanNode", this.routePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
        }
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to a page reruns that page's search, with the current exchanged state.
        currentTab = position;
        // A position outside 0 to 2 changes currentTab but starts no search.
        switch (position) {
            case 0:
                highlightTab(R.id.ll_busline);
                searchRoute(R.id.ll_busline, exchanged);
                break;
            case 1:
                highlightTab(R.id.ll_driverline);
                searchRoute(R.id.ll_driverline, exchanged);
                break;
            case 2:
                highlightTab(R.id.ll_walkingline);
                searchRoute(R.id.ll_walkingline, exchanged);
                break;
        }
    }

    @Override
    public void onMyLocation() {
        // Rereads the user's point from AppConfig; if it is blank, the method returns with
        // myLatLng, the label and the texts unchanged.
        if (!CommonUtil.isBlank(AppConfig.longitude) && !CommonUtil.isBlank(AppConfig.latitude)) {
           myLatLng = new LatLng(Double.valueOf(AppConfig.latitude),Double.valueOf(AppConfig.longitude));
        }else{
            return;
        }
        // Restores the default label in case a map point was picked earlier, then redraws both
        // ends for the current direction without flipping it.
        myLocationLabel = "我的位置";
        currentTab = 0;
        if (exchanged) {
            myLocationText.setText(storeName);
            storeAddrText.setText(myLocationLabel);
            myLocationIcon.setVisibility(View.GONE);
            storeAddrIcon.setVisibility(View.VISIBLE);
        } else {
            myLocationText.setText(myLocationLabel);
            storeAddrText.setText(storeName);
            myLocationIcon.setVisibility(View.VISIBLE);
            storeAddrIcon.setVisibility(View.GONE);
        }
        // Returns to the bus page and searches it; moving from another page also runs the bus
        // search through onPageSelected.
        routePager.setCurrentItem(currentTab);
        searchRoute(R.id.ll_busline, exchanged);
    }

    @Override
    public void onMapLocation() {
        // onActivityResult does not compare request code 100, so any OK result carrying selectLat
        // and selectLon is taken as the picked point.
        Intent intent = new Intent(this, MapSelectActivity.class);
        startActivityForResult(intent, 100);
    }
    @Override
    public void onCancel() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // -1 is the default when an extra is absent. If either coordinate equals -1, nothing
            // changes, and that includes a real picked value of exactly -1.
            double lat = data.getDoubleExtra("selectLat", -1);
            double lon = data.getDoubleExtra("selectLon", -1);
            if (lat != -1 && lon != -1) {
                // The picked point replaces the static myLatLng, so later searches and swaps use
                // it, while launchNavigation still starts from AppConfig.
                myLatLng = new LatLng(lat, lon);
                myLocationLabel = "地图上选择的点";
                currentTab = 0;
                if (exchanged) {
                    myLocationText.setText(storeName);
                    storeAddrText.setText(myLocationLabel);
                    myLocationIcon.setVisibility(View.GONE);
                    storeAddrIcon.setVisibility(View.VISIBLE);
                } else {
                    myLocationText.setText(myLocationLabel);
                    storeAddrText.setText(storeName);
                    myLocationIcon.setVisibility(View.VISIBLE);
                    storeAddrIcon.setVisibility(View.GONE);
                }
                routePager.setCurrentItem(currentTab);
                searchRoute(R.id.ll_busline, exchanged);
            }
        }
    }

}
