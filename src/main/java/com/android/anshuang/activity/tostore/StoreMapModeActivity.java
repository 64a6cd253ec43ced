/*
 * Plots a list of stores on a Baidu map together with the user's position and lets the user open a
 * store from the map. onCreate adds the user's marker from AppConfig first. It then parses the
 * "mapModeStoreData" JSON extra into stores and adds one marker for each store with usable
 * coordinates, tagging each with its index in stores. The map is then centred on the first store
 * marker. applyMode shows a store's name as a tappable info window, and showInfoPopup shows text
 * over the user's position. Tapping a store's info window opens StoreDetailActivity and closes
 * this screen.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import java.util.ArrayList;
import java.util.List;

public class StoreMapModeActivity extends BaseActivity implements OnClickListener{
	private static final String TAG = "StoreMapModeActivity";
	private RoutePlanSearch routeSearch;
	private GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	private MapView mapView = null;
	private int index = 0;
	/**
	 * Every added marker's coordinate in insertion order: the user's first when known, then the
	 * stores in list order, skipping any store with blank coordinates.
	 */
	private List<LatLng> points = new ArrayList<LatLng>();
	private List<String> addresses = new ArrayList<String>();
	private BitmapDescriptor storeIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant);
	private BitmapDescriptor myIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_route_mark_start);
	private ImageButton returnButton;
	private LatLng myLatLng;
	private String storeInfo;
	private Marker myMarker;
	/**
	 * Parsed store list. A marker's "position" extra is an index into this list, not into points.
	 */
	private List<Store> stores;
    /**
     * Zoom level used both for the first view and when showInfoPopup recentres on the user.
     */
    private float defaultZoom = 12;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 地图初始化
		BaiduMapOptions options = new BaiduMapOptions();
		options.zoomControlsEnabled(false);
		mapView = new MapView(this,options);
		setContentView(mapView);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View v = View.inflate(this, R.layout.activity_baidu, null );
		addContentView(v, params );
		initViews();
        baiduMap = mapView.getMap();
        // Added before the stores so that, when the user's position is known, it takes index 0 of
        // points and myLatLng is set for the check below.
        myMarker = addMyLocationMarker();
      //读取传递的店铺数据
		String mapModeStoreData = getIntent().getStringExtra("mapModeStoreData");
		if (!CommonUtil.isBlank(mapModeStoreData)) {
			LogUtil.info(TAG, mapModeStoreData);
			loadStores(mapModeStoreData);
		}
        // Centres on the first store marker, which follows the user's marker when the user's
        // position is known.
        int firstStore = myLatLng != null ? 1 : 0;
        // For example, with the user known and two stores, points has three entries and index 1 is
        // the first store. With no stores only the user's point exists, so the toast is shown.
        if(points != null && points.size() > firstStore && points.get(firstStore) != null){
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(points.get(firstStore)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
        }else{
            ToastUtil.show(StoreMapModeActivity.this, "经纬度不存在，无法获取详细位置！");
        }
        baiduMap.setOnMarkerClickListener(new StoreMapModeMarkerClickListener(this));
        baiduMap.setOnMapClickListener(new StoreMapModeClickListener(this));
        baiduMap.setOnMapTouchListener(new StoreMapModeTouchListener(this));
    }

    /**
     * Shows the tapped store's name over its marker; tapping the name opens the store (onClick).
     */
    void applyMode(int mode){
    	// mode is used directly as an index into stores, so stores must already be loaded and mode
    	// in range. Double.valueOf throws if that store's coordinates are blank or not numeric.
    	Store store = stores.get(mode);
    	LatLng latLng = new LatLng(Double.valueOf(store.getShopLatitude()), Double.valueOf(store.getShopLongitude()));
    	Button btn = new Button(StoreMapModeActivity.this);
    	btn.setBackgroundResource(R.drawable.popup);
    	btn.setTextColor(getResources().getColor(R.color.white));
    	btn.setTextSize(16);
    	btn.setText(store.getShopName());
    	btn.setGravity(Gravity.CENTER);
    	// This Store tag is what the default branch of onClick checks before opening the detail
    	// screen.
    	btn.setTag(store);
    	btn.setOnClickListener(this);
    	baiduMap.showInfoWindow(new InfoWindow(btn, latLng, -40));
    }

	private void loadStores(String storeInfo) {
		this.storeInfo = storeInfo;
		// A null parse result adds no markers and leaves stores null.
		stores = JsonUtil.parseJson(this, storeInfo, new StoreMapModeListType(this));
		if (stores != null) {
			for (int i = 0; i < stores.size(); i++) {
				// i is passed as the position even when earlier stores were skipped for blank
				// coordinates, so a position always matches an index in stores.
				addStoreMarkerByCoords(stores.get(i).getShopLongitude(), stores.get(i).getShopLatitude(), i);
			}
		}
	}
    
	private void initViews() {
		//隐藏地图模式下不用的控件
		findViewById(R.id.iv_busline).setVisibility(View.GONE);
		findViewById(R.id.iv_driverline).setVisibility(View.GONE);
		findViewById(R.id.iv_walkingline).setVisibility(View.GONE);
		findViewById(R.id.bt_nav_loc).setVisibility(View.GONE);
		findViewById(R.id.tv_storename).setVisibility(View.GONE);
		findViewById(R.id.tv_storeaddr).setVisibility(View.GONE);
		returnButton = (ImageButton)findViewById(R.id.ib_return);
		bindReturnClick();
	}

	private void bindReturnClick() {
		returnButton.setOnClickListener(this);
	}

    private Marker addStoreMarker(LatLng latLng , String title , BitmapDescriptor bitmap,int position){
    	MarkerOptions options = null;
    	Marker marker = null;
    	options = new MarkerOptions().position(latLng).icon(bitmap);
		marker = (Marker) baiduMap.addOverlay(options);
		// Only store markers get a Bundle holding "position". The user's marker passes a different
		// title, so its extra info stays unset.
		if("店家位置".equals(title)){
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			marker.setExtraInfo(bundle);
		}
    	// Every marker, store or user, is recorded in points whatever its title.
    	points.add(latLng);
        return marker;
    }
    
	void showInfoPopup(Marker marker,String phone) {
		// Does nothing when the user's position is unknown. Otherwise it recentres on the user at
		// defaultZoom and shows the phone text above the user's position, as a button with no
		// click listener.
		if(myLatLng != null){
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng));
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(defaultZoom));
			Button btn = new Button(StoreMapModeActivity.this);
			btn.setBackgroundResource(R.drawable.popup);
			btn.setTextColor(getResources().getColor(R.color.white));
			btn.setTextSize(16);
			btn.setText(phone);
			btn.setGravity(Gravity.CENTER);
			InfoWindow infoWindow = new InfoWindow(btn,myLatLng,-40);//-40控制显示偏移
    		baiduMap.showInfoWindow(infoWindow);
		}
	}

    private Marker addStoreMarkerByCoords(String lon,String lat,int position){
    	Marker showAddrMarker = null;
    	//添加店家位置
		if(!CommonUtil.isBlank(lon) && !CommonUtil.isBlank(lat)){
			LatLng latLng2 = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
			showAddrMarker = addStoreMarker(latLng2, "店家位置",storeIcon,position);
		}
    	return showAddrMarker;
    }
	
	
	//添加我的当前位置
	private Marker addMyLocationMarker() {
		Marker myMarker = null;
		if (!CommonUtil.isBlank(AppConfig.latitude)
				&& !CommonUtil.isBlank(AppConfig.longitude)) {
			myLatLng = new LatLng(Double.valueOf(AppConfig.latitude), Double.valueOf(AppConfig.longitude));
			// Also sets myLatLng, which onCreate uses to find the first store's index and
			// showInfoPopup uses as its anchor.
			myMarker = addStoreMarker(myLatLng, "我的位置", myIcon,-1);
		}
		return myMarker;
	}

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 释放检索实例
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // 释放检索路线规划实例
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        // The icons are recycled only after the map view that used them is destroyed.
        storeIcon.recycle();
		myIcon.recycle();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_return:
			this.finish();
			break;
		default:
			// Only views tagged with a Store, which are the info-window buttons from applyMode,
			// open the detail screen.
			if(v.getTag() instanceof Store){
				Store store = (Store) v.getTag();
				Intent intent = new Intent(StoreMapModeActivity.this,StoreDetailActivity.class);
				intent.putExtra("shopId", store.getShopId());
				startActivity(intent);
				// Finishing removes this map from the back stack, so going back from the detail
				// screen does not return here.
				this.finish();
			}
			break;
		}
	}
}
