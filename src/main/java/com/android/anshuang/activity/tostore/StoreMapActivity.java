/*
 * Shows one store on a Baidu map beside the user's position and offers ways to get there. onCreate
 * reads the store coordinates from the launching intent and the user's from AppConfig, and adds a
 * marker for each into the shared points list, store first. It centres and zooms from the distance
 * between them, then reverse-geocodes the points one after another through
 * onGetReverseGeoCodeResult. Clicks lead to a path screen, to a popup whose callbacks open the
 * Baidu or Gaode map client by URI, to feedback, or to in-app navigation through BaiduNaviManager,
 * whose NavJumpListener opens BNavigatorActivity. The map view and the search objects follow the
 * activity lifecycle and are released in onDestroy.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.CoordTransform;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.LocationPickerPopup;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.BaiduNaviManager.RoutePlanListener;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class StoreMapActivity extends BaseActivity implements OnClickListener,LocationPickerPopup.LocationChoiceListener,OnGetGeoCoderResultListener{
	private static final String TAG = "StoreMapActivity";
	private LinearLayout lookPathLayout,localMapLayout,talkErrorLayout;
	private LinearLayout rootLayout;
	private Button navButton;
	private ImageButton returnButton;
	private TextView storeNameView,storeAddrView;
	
	private RoutePlanSearch routeSearch;
	private GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	private LocationPickerPopup navPopup;
	private MapView mapView = null;
	private int geocodeIndex = 0;//用来控制地址编码
	/**
	 * storeLon and storeLat stay as the raw intent strings, and each use parses or concatenates
	 * them again: addStoreMarker, openBaiduMap, openGaodeMap and startNavigation.
	 */
	private String city,storeLon,storeLat;//city为店铺所在的城市
	Marker storeMarker,myMarker;
	/**
	 * Marker coordinates in insertion order. Index 0 is the store when its extras are present,
	 * otherwise the user. Both the zoom choice and the reverse-geocode chain index into this list.
	 */
	private List<LatLng> points = new ArrayList();
	/**
	 * Addresses arrive in the same order as points, because each reverse-geocode request is sent
	 * only after the previous one has succeeded.
	 */
	List<String> addresses = new ArrayList<String>();
	private BitmapDescriptor storeIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_merchant);
	private BitmapDescriptor myIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_route_mark_start);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 地图初始化
		BaiduMapOptions options = new BaiduMapOptions();
		options.zoomControlsEnabled(false);
		// The MapView is created in code and set as the content first, then the layout is added
		// over it with addContentView, so the controls overlay the full-screen map.
		mapView = new MapView(this,options);
		setContentView(mapView);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		View v = View.inflate(this, R.layout.activity_store_map, null );
		addContentView(v, params );
		// initViews must run after addContentView, because its lookups target the overlaid layout.
		initViews();
        baiduMap = mapView.getMap();
        // The store marker is added before the user's, so points.get(0) is the store whenever both
        // exist. Each call returns null and adds nothing to points when its coordinates are blank.
        storeMarker = addStoreMarker();
        myMarker = addMyLocationMarker();
        if(points.size() > 0 && points.get(0) != null){
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(points.get(0)));
            int zoomValue = 15;
            if(points.size() >= 2){
                double distance = DistanceUtil.getDistance(points.get(0), points.get(1));
                // Distance in whole kilometres, truncated. For example, 7.8 km gives 7, so the
                // zoom is 15 - 7/3 = 13; 20 km gives 15 - 20/6 = 12; 29 km gives 11.
                int distanceValue = (int) (distance/1000);
                com.android.anshuang.util.LogUtil.info(TAG, "distance="+distanceValue);
                if(distanceValue < 15){
                    zoomValue = 15 - (distanceValue/3);
                }else if(15<= distanceValue && distanceValue < 30){
                    zoomValue = 15 - (distanceValue/6);
                }else if(30<= distanceValue && distanceValue < 400){
                    zoomValue = 8;
                }else{
                    zoomValue = 5;
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomValue));
            //地址编码
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(points.get(0)));//反编码
        }else{
            // Reached when neither the store nor the user position is known, so no geocoding
            // starts.
            Toast.makeText(StoreMapActivity.this, "经纬度不存在，无法获取详细位置！", Toast.LENGTH_SHORT).show();
        }
        baiduMap.setOnMarkerClickListener(new StoreMapMarkerClickListener(this));
        baiduMap.setOnMapClickListener(new StoreMapClickListener(this));

        //路线规划初始化
        initRoutePlan();
		// The choice listener is this activity: onMyLocation opens the Baidu client and
		// onMapLocation opens the Gaode client.
		navPopup  = new LocationPickerPopup(this, this);
		navPopup.setButtonTexts("用百度地图导航", "用高德地图导航");
    }
    
	private void initRoutePlan() {
		// 初始化路线规划查询实例
		routeSearch = RoutePlanSearch.newInstance();
		StoreRoutePlanResultListener listsner = new StoreRoutePlanResultListener(this);
		routeSearch.setOnGetRoutePlanResultListener(listsner);
	}
    
	private void initViews() {
		rootLayout = (LinearLayout)findView(R.id.ll_root);
		navButton = (Button)findView(R.id.bt_nav_loc);
		returnButton = (ImageButton)findView(R.id.ib_return);
		lookPathLayout = (LinearLayout)findView(R.id.ll_look_path);
		localMapLayout = (LinearLayout)findView(R.id.ll_local_map);
		talkErrorLayout = (LinearLayout)findView(R.id.ll_talk_error);
		storeNameView =(TextView)findView(R.id.tv_storename);
		storeAddrView =(TextView)findView(R.id.tv_storeaddr);
		storeNameView.setText(this.getIntent().getStringExtra("storeName"));
		storeAddrView.setText(this.getIntent().getStringExtra("storeAddr"));
		bindClicks();
	}

	private void bindClicks() {
		lookPathLayout.setOnClickListener(this);
		localMapLayout.setOnClickListener(this);
		talkErrorLayout.setOnClickListener(this);
		navButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}

    private Marker addMarker(LatLng latLng , String title , BitmapDescriptor bitmap){
    	points.add(latLng);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap);
        return (Marker) baiduMap.addOverlay(options);
    }
    
	@Override
	public void onGetGeoCodeResult(GeoCodeResult res) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
		// Any failure ends the chain, because no further point is requested after an error or a
		// null result.
		if (res == null
                  || res.error != SearchResult.ERRORNO.NO_ERROR) {
              //没有检索到
              Toast.makeText(StoreMapActivity.this, "抱歉，未能找到结果",
                      Toast.LENGTH_LONG).show();
              return;
          }else{
        	  String address = res.getAddress();
	          // An empty or null address also stops the chain without a message, since the next
	          // request is only sent inside this branch.
	          if(address != null && !"".equals(address)){
	        	  addresses.add(address);
	        	  if(geocodeIndex < points.size()){
	        		  // geoCoder is normally created in onCreate already; this only covers the
	        		  // case where it is still null.
	        		  if(geoCoder == null){
	        			  geoCoder = GeoCoder.newInstance();
	        		  }
					//记住店铺所在的城市
	        		  if(geocodeIndex == 0){
	        				city = res.getAddressDetail().city;
	        				Log.i(TAG, "店铺所在城市："+city);
	        		  }
	        		  // Advance, then request the next point. For example, with two points the
	        		  // chain makes exactly two requests and stops once geocodeIndex reaches 2.
	        		  geocodeIndex++;
	        		  if(geocodeIndex < points.size()){
	        			  geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(points.get(geocodeIndex)));
	        		  }
	        	  }
	          }
          }
	}
	
	void handleNavMode(int mode,Marker marker,String phone){
		if(mode == 0){
			LatLng latLng = null;
			String lon = storeLon;
			String lat = storeLat;
				if(!CommonUtil.isBlank(lon) && !CommonUtil.isBlank(lat)){
					latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
				}
		}else if(1 == mode){
			if(!CommonUtil.isBlank(AppConfig.latitude) && !CommonUtil.isBlank(AppConfig.longitude)){
				LatLng myLoc = new LatLng(Double.valueOf(AppConfig.latitude), Double.valueOf(AppConfig.longitude));
			 }
		}
	}

	//添加该店铺位置
	private Marker addStoreMarker() {
		// The extras hold longitude and latitude as strings. Double.valueOf throws
		// NumberFormatException when a non-blank value is not numeric.
		storeLon = getIntent().getStringExtra("store_lon");
		storeLat = getIntent().getStringExtra("store_lat");
		if (!CommonUtil.isBlank(storeLon) && !CommonUtil.isBlank(storeLat)) {
			LatLng storeLoc = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLon));
			Marker storeMarker = addMarker(storeLoc, "示例地址", storeIcon);
			return storeMarker;
		}
		return null;
	}
	//添加我的当前位置
	private Marker addMyLocationMarker() {
		
		// The user's coordinates come from the shared AppConfig strings, not from the intent.
		// Blank values skip the marker and return null.
		if (!CommonUtil.isBlank(AppConfig.latitude)
				&& !CommonUtil.isBlank(AppConfig.longitude)) {
			double latitude = Double.valueOf(AppConfig.latitude);
			double longitude = Double.valueOf(AppConfig.longitude);
			LatLng myLoc = new LatLng(latitude, longitude);
			Marker myMarker = addMarker(myLoc, "我的位置", myIcon);
			return myMarker;
		}
		return null;

	}

    @Override
    public void onResume() {
        // onResume, onPause and onDestroy are forwarded to the MapView so the map follows the
        // activity lifecycle.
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
        // The icons are recycled last, after the map view that drew them has been destroyed.
        storeIcon.recycle();
		myIcon.recycle();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_look_path:
			// Reuses the launching intent, retargeted with setClass, so the store name, address
			// and coordinate extras pass straight on to StoreDetailPathActivity.
			Intent intent1 = this.getIntent();
            intent1.setClass(this, StoreDetailPathActivity.class);
			this.startActivity(intent1);
			break;
		case R.id.ll_local_map:
			//弹出选择百度或者高德地图导航的窗口
			navPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
			
			break;
		case R.id.ib_return:
			this.finish();
			break;
		case R.id.ll_talk_error:
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		case R.id.bt_nav_loc:
			// The navigation button always asks for GCJ02, so startNavigation converts both points
			// before routing.
			startNavigation(CoordinateType.GCJ02);
			break;
		default:
			break;
		}
	}
	//打开百度地图客户端导航
		private void openBaiduMap() {
			String latitude = AppConfig.latitude;
			String longitude = AppConfig.longitude;
			try {
				Intent intent = Intent
						.getIntent("intent://map/direction?"
								+ "origin=latlng:" + latitude + "," + longitude + "|name:" + android.net.Uri.encode(AppConfig.locationDescription)
								+ "&destination=latlng:" + storeLat + ","
								+ storeLon + "|name:" + android.net.Uri.encode(storeAddrView.getText().toString())
								+ "&mode=transit"
								+ "&region=北京"
								+ "&referer=Autohome|GasStation"
								+ "#Intent;"
								+ "scheme=bdapp;package=com.baidu.BaiduMap;end");
				// The intent is started only when the client's package directory exists; otherwise
				// a toast says the client is missing.
				if (isAppInstalled("com.baidu.BaiduMap")) {
					startActivity(intent);
					Log.e("GasStation", "百度地图客户端已经安装");
				} else {
					Log.e("GasStation", "没有安装百度地图客户端");
					ToastUtil.show(StoreMapActivity.this, "没有安装百度地图客户端");
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		//打开高德地图客户端导航
		private void openGaodeMap() {
			try {
				// Parsing throws on blank or non-numeric strings. The catch below absorbs that,
				// along with any launch failure, so the tap then shows nothing.
				double clt_lat = Double.parseDouble(AppConfig.latitude);
				double clt_lon = Double.parseDouble(AppConfig.longitude);
				LatLng clt_ll = new LatLng(clt_lat, clt_lon);
				// Both points pass through CoordTransform.bd09ToGcj before going into the Gaode
				// route URI, whereas openBaiduMap sends the raw values.
				clt_ll = CoordTransform.bd09ToGcj(clt_ll);//当前位置
				double lat = Double.parseDouble(storeLat);
				double lon = Double.parseDouble(storeLon);
				LatLng storeLoc = new LatLng(lat, lon);
				storeLoc = CoordTransform.bd09ToGcj(storeLoc);//目的地位置
				Intent intentShare = new Intent("android.intent.action.VIEW",
						android.net.Uri.parse("androidamap://route?"
								+ "sourceApplication="
								+ "applicationName"
								+ "&sid=BGVIS1"
								+ "&slat="
								+ clt_ll.latitude
								+ "&slon="
								+ clt_ll.longitude
								+ "&sname="
								+ android.net.Uri.encode(AppConfig.locationDescription)
								+ "&did=BGVIS2"
								+ "&dlat="
								+ storeLoc.latitude
								+ "&dlon="
								+ storeLoc.longitude
								+ "&dname="
								+ android.net.Uri.encode(storeAddrView.getText().toString())
								+ "&dev=0&m=0&t=0"));
				// setPackage limits this VIEW intent to the same package that isAppInstalled
				// checks.
				intentShare.setPackage("com.autonavi.minimap");
				boolean flag = isAppInstalled("com.autonavi.minimap");
				if (flag) {
					startActivity(intentShare);
					Log.e("GasStation", "高德地图客户端已经安装");
				} else {
					Log.e("GasStation", "没有安装高德地图客户端");
					ToastUtil.show(StoreMapActivity.this, "没有安装高德地图客户端");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		// 判断程序是否安装
		private boolean isAppInstalled(String namespace) {
			// Counts the app as installed when its data directory under /data/data exists, so the
			// result depends on whether that path is visible to this process.
			File file = new File("/data/data/" + namespace);
			return file.exists();
		}
		
		private void startNavigation(CoordinateType coordType) {
			LatLng sNode = null;
			LatLng eNode = null;
			BNRoutePlanNode sNode2 = null;
			BNRoutePlanNode eNode2 = null;
			
			// The start comes from AppConfig and the end from the store extras. If either pair is
			// empty, the nodes stay null and nothing is launched.
			if (!TextUtils.isEmpty(AppConfig.latitude) && !TextUtils.isEmpty(AppConfig.longitude)) {
				sNode = new LatLng(Double.valueOf(AppConfig.latitude), Double.valueOf(AppConfig.longitude));
			}
			if (!TextUtils.isEmpty(storeLon) && !TextUtils.isEmpty(storeLat)) {
				eNode = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLon));
			}
			if(sNode != null && eNode != null){
				switch (coordType) {
				case GCJ02: {
					// Only the GCJ02 path converts, using bd09ToGcj; WGS84 and BD09_MC
					// pass the points unchanged and only label them with that type.
					sNode = CoordTransform.bd09ToGcj(sNode);
					eNode = CoordTransform.bd09ToGcj(eNode);
					// BNRoutePlanNode takes longitude first, then latitude, then a display name.
					sNode2 = new BNRoutePlanNode(sNode.longitude, sNode.latitude, "我的位置", null, coordType);
					eNode2 = new BNRoutePlanNode(eNode.longitude, eNode.latitude, getIntent().getStringExtra("storeName"), null, coordType);
					break;
				}
				case WGS84: {
					sNode2 = new BNRoutePlanNode(sNode.longitude, sNode.latitude, "我的位置", null, coordType);
					eNode2 = new BNRoutePlanNode(eNode.longitude, eNode.latitude, getIntent().getStringExtra("storeName"), null, coordType);
					break;
				}
				case BD09_MC: {
					sNode2 = new BNRoutePlanNode(sNode.longitude, sNode.latitude, "我的位置", null, coordType);
					eNode2 = new BNRoutePlanNode(eNode.longitude, eNode.latitude, getIntent().getStringExtra("storeName"), null, coordType);
					break;
				}
				// Any other coordinate type builds no nodes, so the check below skips launching.
				default:
					break;
				}
			}
			if ( sNode2 != null && eNode2 != null) {
				List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
				list.add(sNode2);//添加起点或途径点   
				list.add(eNode2);//添加终点
				//调用诱导的API
				BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new NavJumpListener(sNode2));
			}
		}

		/**
		 * Popup callbacks: onMyLocation hands off to the Baidu Maps client, onMapLocation to the
		 * Gaode client, and onCancel does nothing.
		 */
		@Override
		public void onMyLocation() {
			openBaiduMap();
		}

		@Override
		public void onMapLocation() {
			openGaodeMap();
		}

		@Override
		public void onCancel() {
			
		}

		/**
		 * Route-plan listener passed to launchNavigator. It keeps the start node so the navigator
		 * screen can receive it.
		 */
		public class NavJumpListener implements RoutePlanListener {

			private BNRoutePlanNode sNode = null;

			public NavJumpListener(BNRoutePlanNode sNode) {
				this.sNode = sNode;
			}

			@Override
			public void onJumpToNavigator() {
				// The start node goes in as a Serializable under "routePlanNode", the key
				// BNavigatorActivity has to read.
				Intent intent = new Intent(StoreMapActivity.this, BNavigatorActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("routePlanNode", sNode);
				intent.putExtras(bundle);
				StoreMapActivity.this.startActivity(intent);
			}

			@Override
			public void onRoutePlanFailed() {
			}
		}
}
