/*
 * Lets the user pick an address, either from nearby places found around the device's location on a
 * Baidu map or from typed suggestions. onResume starts the location client, and each fix in
 * onReceiveLocation recenters the map, adds a marker, updates AppConfig.locationDescription from
 * the street and runs a nearby POI search around the fix. Typing and focus changes go to helper
 * listeners built with this activity, and isSuggestMode decides whether a row tap reads from
 * suggestions or poiList. A tap writes the chosen address into the result intent and finishes. The
 * map view follows the activity's resume, pause and destroy, the location client stops in onStop,
 * and the search objects are destroyed in onDestroy.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter2.PoiAddressAdapter;
import com.android.anshuang.adapter2.SuggestionAdapter;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.util.List;

public class SelectInputAddressActivity extends BaseActivity implements OnClickListener,
        OnItemClickListener, BDLocationListener {

    /**
     * Screen pixel position of currentLatLng, computed after each recentering when the map
     * projection is available.
     */
    Point screenPoint;
    ListView searchList, nearbyList;
    ImageView clearButton;
    SuggestionAdapter adapter;
    PoiAddressAdapter poiAdapter;
    CharSequence keyWord;
    List<SuggestionResult.SuggestionInfo> suggestions;
    List<PoiInfo> poiList;
    SuggestionSearch suggestionSearch;
    GeoCoder geoCoder;
    private PoiSearch poiSearch;
    private PoiNearbySearchOption nearbyOption;
    /**
     * Both lists share one item click handler, so this flag decides which list's data a tapped
     * position indexes; the back handling in onClick clears it.
     */
    boolean isSuggestMode;
    private LocationClient locationClient;
    private EditText villageNameEdit;
    private MapView mapView;
    private ImageView selectMapView;
    LatLng currentLatLng;
    private final String TAG = "SelectInputAddressActivity";
    BaiduMap baiduMap = null;
    /**
     * Loaded when the activity is created, used for every location marker and recycled in
     * onDestroy.
     */
    private BitmapDescriptor indicatorIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_maps_indicator_current_position);
    String city = AppConfig.DEFAULT_CITY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_input_address);
        initData();
    }

    @Override
    public void initData() {
        // The client must exist before initLocation registers this activity on it and sets its
        // options.
        locationClient = new LocationClient(this);
        initLocation();
        initGeoCoder();
        initPoiSearch();
        initSuggestionSearch();
        villageNameEdit = (EditText) findView(R.id.et_village_name);
        nearbyList = (ListView) findView(R.id.lv_select_address);
        mapView = (MapView) findView(R.id.map_view);
        // baiduMap is fetched here because initView sets its touch listener and status.
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        selectMapView = (ImageView) findView(R.id.iv_select_map);
        searchList = (ListView) findView(R.id.lv_village_name);
        clearButton = (ImageView) findView(R.id.iv_clear_key_word);
        initView();
    }

    public void initLocation() {
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        option.setCoorType("bd09ll");    //可选，默认gcj02，设置返回的定位结果坐标系，
        // 1000 * 60 * 5 = 300000 ms, so fixes repeat every five minutes, above the 1000 ms minimum
        // noted below.
        int span = 1000 * 60 * 5;
        option.setScanSpan(span);    //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//false    可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationPoiList(true);    //可选，默认false，设置是否需要POI结果，可以在BDLocation
        // Only sets the options; the client is started in onResume.
        locationClient.setLocOption(option);
    }

    @Override
    public void initView() {
        baiduMap.setOnMapTouchListener(new MapTouchListener(this));
        searchList.setOnItemClickListener(this);
        nearbyList.setOnItemClickListener(this);
        clearButton.setOnClickListener(this);
        villageNameEdit.addTextChangedListener(new SelectAddressTextWatcher(this));
        villageNameEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        //定位图层显示初始化
        if (!CommonUtil.isBlank(AppConfig.latitude) && !CommonUtil.isBlank(AppConfig.longitude)) {
            currentLatLng = new LatLng(CommonUtil.parseDoubleOrDefault(AppConfig.latitude, 0),
                    CommonUtil.parseDoubleOrDefault(AppConfig.longitude, 0));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
            // Zoom 17 is applied as a second status update after the center.
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
            searchNearbyPoi(currentLatLng, AppConfig.locationDescription);
            // The projection can be null before the map is ready, in which case screenPoint is
            // left unchanged.
            if (baiduMap.getProjection() != null && currentLatLng != null)
                screenPoint = baiduMap.getProjection().toScreenLocation(currentLatLng);
        }
    }

    private void initSuggestionSearch() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new SelectSuggestionListener(this));
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        nearbyOption = new PoiNearbySearchOption();
        PoiSearchResultListener poiListener = new PoiSearchResultListener(this);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    /**
     * Returns without searching when the location is null or the keyword is blank, and reuses the
     * single nearbyOption between calls.
     */
    void searchNearbyPoi(LatLng location, String address) {
        if (nearbyOption == null)
            nearbyOption = new PoiNearbySearchOption();
        if (location == null || CommonUtil.isBlank(address))
            return;
        LogUtil.info(TAG, location.toString());
        // Asks for page 0 with up to 20 results within 5000 m that match the keyword, sorted from
        // nearest to farthest.
        nearbyOption.location(location)
                //经纬度
                .keyword(address)  //关键字
                .pageCapacity(20)  //默认每页10条
                .radius(5000)  //附近5km的范围
                .pageNum(0);  //分页编号
        nearbyOption.sortType(PoiSortType.distance_from_near_to_far);
        poiSearch.searchNearby(nearbyOption);
    }

    private void initGeoCoder() {
        // 初始化地理编码对象
        geoCoder = GeoCoder.newInstance();
        GeoCodeListener geoCodeListener = new GeoCodeListener(this);
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    }

    /**
     * A blank city keeps the previous city, and a null address sends no geocode request.
     */
    private void geocodeAddress(String city, String address) {
        if (!CommonUtil.isBlank(city))
            this.city = city;
        if (address != null) {
            geoCoder.geocode(new GeoCodeOption()
                    .city(this.city).address(address));
        }

    }

    /***
     * 添加地图覆盖物
     *
     * @param latLng
     * @param markerImage
     */
    private void addMarker(LatLng latLng, BitmapDescriptor markerImage) {
        // Each call adds a separate overlay to baiduMap; the returned marker is not kept beyond
        // this method.
        MarkerOptions options = new MarkerOptions().position(latLng).icon(markerImage);
        final Marker marker = (Marker) baiduMap.addOverlay(options);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if (isSuggestMode) {
            String address = suggestions.get(position).key;
            // Prefixes city and district unless already present, e.g. city "杭州市", district "西湖区",
            // key "文三路" gives "杭州市西湖区文三路".
            if (!address.contains(suggestions.get(position).city + suggestions.get(position).district))
                address = suggestions.get(position).city + suggestions.get(position).district + address;
            // Reuses the launching intent, so the caller's extras come back with the new ones.
            intent = getIntent();
            intent.putExtra("villageName", address);
            intent.putExtra("city", suggestions.get(position).city);
            intent.putExtra("key", suggestions.get(position).key);
        } else {
            // The POI branch returns the place name and its coordinates as strings, with no "city"
            // or "key" extras, so the caller sees different extras depending on the mode.
            String address = poiList.get(position).name;
            intent = getIntent();
            intent.putExtra("villageName", address);
            intent.putExtra("lat", poiList.get(position).location.latitude + "");
            intent.putExtra("lng", poiList.get(position).location.longitude + "");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping the clear icon empties the field, which also fires the text watcher.
        switch (v.getId()) {
            case R.id.iv_clear_key_word:// 清除地址
                villageNameEdit.setText("");
                break;
            case R.id.ll_back:
                // In suggestion mode the first back tap only hides searchList and leaves
                // suggestion mode; a tap outside suggestion mode calls back(v).
                if (isSuggestMode) {
                    searchList.setVisibility(View.GONE);
                    isSuggestMode = false;
                } else
                    back(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (suggestionSearch != null)
            suggestionSearch.destroy();
        if (poiSearch != null)
            poiSearch.destroy();
        if (geoCoder != null)
            geoCoder.destroy();
        if (mapView != null)
            mapView.onDestroy();
        // The icon is recycled after the map view is destroyed, as no map marker uses it after
        // that.
        indicatorIcon.recycle();
    }

    @Override
    public void onResume() {
        if (mapView != null)
            mapView.onResume();
        // Starts the client only if it is not already running; onStop stops it, so every return to
        // the screen restarts location updates.
        if (!locationClient.isStarted())
            locationClient.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationClient != null)
            locationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored, leaving the map and lists as they were.
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            addMarker(currentLatLng, indicatorIcon);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
            LogUtil.info(TAG, location.getAddrStr() + "," + location.getDistrict() + ","
                    + location.describeContents() + "," + location.getCoorType()
                    + "," + location.getFloor() + "," + location.getNetworkLocationType() + ""
                    + "," + location.getStreet() + "," + location.getStreetNumber() + "," + location.getProvince());
            // The stored description changes only when the fix has a street, otherwise the
            // previous description stays the keyword for the nearby search.
            if (location.getStreet() != null)
                AppConfig.locationDescription = location.getStreet();
            searchNearbyPoi(currentLatLng, AppConfig.locationDescription);
            if (baiduMap.getProjection() != null && currentLatLng != null)
                screenPoint = baiduMap.getProjection().toScreenLocation(currentLatLng);
        }

    }
}
