/*
 * Shows a store and the device's own position as markers on a Baidu map and offers walking,
 * transit and driving routes between them, plus turn-by-turn navigation. onCreate builds the map,
 * lays the control layout over it and adds the markers; every added marker appends its point to
 * points, which then drives the centring, the zoom and a chain of reverse-geocode requests. The
 * first geocode result supplies city, which transit search needs. Coordinates arrive as strings,
 * from the intent extras for the store and from AppConfig.latitude/longitude for the device. Route
 * results go to MapRoutePlanListener, and navigation hands off to BaiduNaviManager and then
 * BNavigatorActivity.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.CoordTransform;
import com.android.anshuang.util.LogUtil;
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
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：地图展示店面地址
 */
@SuppressWarnings("unused")
public class StoreDetailMapActivity extends BaseActivity implements OnClickListener, OnGetGeoCoderResultListener {
    private static final String TAG = "StoreDetailMapActivity";
    Marker myLocationMarker ;
	Marker storeMarker ;
	private ImageButton returnButton;
	private Button navButton;
	/** 地图标题 */
	private String mapTitle = "展示店面地图";
	/**
	 * Raw intent strings set in addStoreMarker; later parsed again by startRouteSearch and
	 * launchNavigation, so they must stay numeric or blank.
	 */
	private String storeLon;
	private String storeLat;
	private String city;
	private GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	private MapView mapView = null;
	/**
	 * Position in points of the reverse-geocode result being awaited; only
	 * onGetReverseGeoCodeResult advances it.
	 */
	private int geoCodeIndex = 0;
	/** 标注地址集合 */
	private List<LatLng> points = new ArrayList<>();
	/** 坐标对应的地址集合 */
	List<String> addresses = new ArrayList<>();
	
	private TextView storeNameView,storeAddressView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BaiduMapOptions options = new BaiduMapOptions();  
		options.zoomControlsEnabled(false);
		// 创建百度地图视图
		mapView = new MapView(this,options);
		// The map is the base content and the inflated layout is added on top with full-size
		// params, so initViews has to run after addContentView or findViewById would find none of
		// the controls.
		setContentView(mapView);
		LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		addContentView(View.inflate(this, R.layout.activity_baidu, null),params);
		initViews();
		//获取地图控制器
		baiduMap=mapView.getMap();
		// 添加标注
		storeMarker  = addStoreMarker();
		// The store marker is added first, so points.get(0) is the store when both positions
		// exist; if the store extras are blank, the device position becomes point 0 instead.
		myLocationMarker = addMyLocationMarker();
		// 标注完成后，根据标注信息，定位到最佳位置和缩放比例大小
		if (points.size() > 0 && points.get(0) != null) {
			// 设置地图显示中心和缩放比例
			baiduMap.setMapStatus(
					// 设置并改变地图位置
					MapStatusUpdateFactory.newLatLng(points.get(0)));
			// Default zoom when only one point exists.
			int zoom = 15;
			// 计算两点间距离。如果有多个点只通过第一个点和第二个点计算
			if (points.size() >= 2) {
				// Distance comes in metres and the int cast truncates to whole kilometres, e.g.
				// 7.8 km gives 7, so zoom = 15 - 7/3 = 13; 20 km gives 15 - 20/6 = 12; under 1 km
				// gives 0 and keeps zoom 15.
				int dis = (int) (DistanceUtil.getDistance(points.get(0),
						points.get(1)) / 1000);
				LogUtil.info(TAG,"distance=" + dis);
				if (dis < 15) {
					zoom = 15 - (dis / 3);
				} else if (dis < 30) {
					zoom = 15 - (dis / 6);
				} else if (dis < 400) {
					zoom = 8;
				} else {
					zoom = 5;
				}
			}
			baiduMap.setMapStatus(
					// 设置缩放级别
					MapStatusUpdateFactory.zoomTo(zoom));
			// 地址编码搜索
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);
			// 调用地址反编码查找地址
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(points.get(0)));
		} else {
			Toast.makeText(this, "经纬度不存在，无法获取详细位置！",
					Toast.LENGTH_SHORT).show();
		}
		// 设置标注物对象的点击事件监听器 和地图点击事件监听器
		baiduMap.setOnMarkerClickListener(new MapMarkerClickListener2(this));
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		// Must run before any route button is pressed, since startRouteSearch uses routePlanSearch
		// without a null check.
		initRoutePlanSearch();
	}
	private LinearLayout walkingLineLayout, driverLineLayout, busLineLayout;
	private ImageView busLineIcon, driverLineIcon, walkingLineIcon;

	private RoutePlanSearch routePlanSearch; // 用来规划路线
	private void initRoutePlanSearch() {
		// 路线规划模块
		routePlanSearch = RoutePlanSearch.newInstance();
		MapRoutePlanListener routePlanListener = new MapRoutePlanListener(this);
		routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);

	}
	/**
	 * Both icons live for the whole activity and are recycled in onDestroy.
	 */
	private BitmapDescriptor storeMarkerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_pin_merchant);// 地图覆盖物icon(门店标注)
	private BitmapDescriptor myLocationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_map_route_mark_start);// 地图覆盖物icon(我的位置)
	private void initViews() {

		busLineIcon = (ImageView) findViewById(R.id.iv_busline);
		driverLineIcon = (ImageView) findViewById(R.id.iv_driverline);
		walkingLineIcon = (ImageView) findViewById(R.id.iv_walkingline);

		navButton = (Button) findViewById(R.id.bt_nav_loc);
		// 返回按钮
		returnButton = (ImageButton) findViewById(R.id.ib_return);
		busLineLayout = (LinearLayout) findViewById(R.id.ll_busline);
		driverLineLayout = (LinearLayout) findViewById(R.id.ll_driverline);
		walkingLineLayout = (LinearLayout) findViewById(R.id.ll_walkingline);
		storeNameView = (TextView)this.findViewById(R.id.tv_storename);
		storeAddressView = (TextView)this.findViewById(R.id.tv_storeaddr);
		storeNameView.setText(getIntent().getStringExtra("storeName"));
		storeAddressView.setText(getIntent().getStringExtra("storeAddr"));
		bindClickListeners();
	}
	private void bindClickListeners() {
		busLineLayout.setOnClickListener(this);
		driverLineLayout.setOnClickListener(this);
		walkingLineLayout.setOnClickListener(this);
		navButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);// 返回按钮添加监听事件
	}

	/**
	 * The title argument is not passed to the marker options; the only side effect besides the
	 * overlay is the append to points, so points keeps the order of calls.
	 */
	private Marker addMarker(LatLng p, String title, BitmapDescriptor bitmap) {
		points.add(p);
		MarkerOptions option = new MarkerOptions().position(p).icon(bitmap);

		return (Marker) baiduMap.addOverlay(option);
	}

	/**
	 * Required by the listener interface; only reverse geocoding is requested here.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed lookup stops the chain, so city stays null and later transit searches show the
		// failure toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		String address = result.getAddress();
		// An empty address also returns before geoCodeIndex moves, ending the chain without
		// recording a city.
		if (address == null || "".equals(address)) {
			return;
		}
		addresses.add(address);
		// Trace with two points: the first result stores city and moves the index to 1, then asks
		// for point 1; the second result moves it to 2 and sends nothing more, leaving two entries
		// in addresses.
		if (geoCodeIndex < points.size()) {
			if (geoCoder == null) {
				geoCoder = GeoCoder.newInstance();
			}
			if (geoCodeIndex == 0) {
				city = result.getAddressDetail().city;
				Log.i(TAG, "店铺所在城市：" + city);
			}
			geoCodeIndex++;
			// 进行反编码
			if (geoCodeIndex < points.size()) {
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(points.get(geoCodeIndex)));
			}

		}
	}

	/**
	 * Type 0 reads the store strings and type 1 reads the AppConfig position; each branch parses
	 * only when both strings are non-blank.
	 */
	void handleMarkerClick(int currentMarkerType, Marker marker,
			String title) {
		// 解析marker对应的经纬度
		if (currentMarkerType == 0) {
			if (!CommonUtil.isBlank(storeLon)
					&& !CommonUtil.isBlank(storeLat)) {
				new LatLng(Double.valueOf(storeLat),
						Double.valueOf(storeLon));
			}
		} else if (1 == currentMarkerType
				&& !CommonUtil.isBlank(AppConfig.latitude)
				&& !CommonUtil.isBlank(AppConfig.longitude)) {
			new LatLng(Double.valueOf(AppConfig.latitude),
					Double.valueOf(AppConfig.longitude));
		}
	}

	private Marker addStoreMarker() {
		Marker m;
		// Non-blank values must parse as decimal numbers, otherwise Double.valueOf throws
		// NumberFormatException during onCreate.
		storeLon = getIntent().getStringExtra("store_lon");
		storeLat = getIntent().getStringExtra("store_lat");
		if (!CommonUtil.isBlank(storeLon)
				&& !CommonUtil.isBlank(storeLat)) {
			m = addMarker(
					new LatLng(Double.valueOf(storeLat), Double
							.valueOf(storeLon)), "示例街道8号", storeMarkerIcon);
		} else
			m = null;
		return m;
	}

	/**
	 * Returns null and adds no point when either AppConfig string is blank.
	 */
	private Marker addMyLocationMarker() {
		Marker m;
		if (!CommonUtil.isBlank(AppConfig.latitude)
				&& !CommonUtil.isBlank(AppConfig.longitude)) {
			m = addMarker(
					new LatLng(Double.valueOf(AppConfig.latitude), Double
							.valueOf(AppConfig.longitude)), "我的位置", myLocationIcon);
		} else
			m = null;
		return m;
	}

	@Override
	public void onResume() {
		// Baidu's MapView must receive the activity lifecycle calls to pause and resume its
		// rendering.
		if (null != mapView) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (null != mapView) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The search objects are released before the map view; the icons are recycled last, after
		// super.onDestroy.
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
		if (null != mapView) {
			mapView.onDestroy();
		}
		super.onDestroy();
		storeMarkerIcon.recycle();
		myLocationIcon.recycle();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each transport option first switches the highlighted icon, then starts the search for
		// that mode.
		case R.id.ib_return: //返回
			finish();
			break;
		case R.id.ll_walkingline: // 步行路线
			highlightTransportMode(R.id.ll_walkingline);
			startRouteSearch(R.id.ll_walkingline);
			break;
		case R.id.ll_busline:
			highlightTransportMode(R.id.ll_busline);
			startRouteSearch(R.id.ll_busline);
			break;
		case R.id.ll_driverline:
			highlightTransportMode(R.id.ll_driverline);
			startRouteSearch(R.id.ll_driverline);
			break;
		case R.id.bt_nav_loc:
			// Navigation is requested in GCJ02, as on the other store maps, so only that branch
			// of launchNavigation is reached from this screen.
			launchNavigation(BNRoutePlanNode.CoordinateType.GCJ02);
			break;
		default:
			break;
		}

	}

	/**
	 * 请求线路
	 * 
	 * @param viewId
	 *            选择的线路图标
	 */
	private void startRouteSearch(int viewId) {
		// Both ends are needed; the device position is the start and the store the destination.
		PlanNode startNode = null;
		PlanNode endNode = null;
		LatLng startLatlng = null;
		LatLng endLatlng = null;
		if (!TextUtils.isEmpty(AppConfig.latitude) && !TextUtils.isEmpty(AppConfig.longitude)) {
			startLatlng = new LatLng(Double.valueOf(AppConfig.latitude), Double.valueOf(AppConfig.longitude));
		}
		if (!TextUtils.isEmpty(storeLon) && !TextUtils.isEmpty(storeLat)) {
			endLatlng = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLon));
		}

		// Clearing the overlays removes both markers before the search, even when the transit
		// branch then fails for lack of a city.
		if (null != startLatlng && null != endLatlng) {
			startNode = PlanNode.withLocation(startLatlng);
			endNode = PlanNode.withLocation(endLatlng);
			// 清理覆盖物信息
			baiduMap.clear();
		}

		if (null != startNode && null != endNode) {
			switch (viewId) {
			case R.id.ll_busline: // 公共交通
				// city comes only from the first reverse-geocode result, so transit search works
				// only after that lookup succeeded.
				if (city != null) {
					routePlanSearch.transitSearch(new TransitRoutePlanOption()
							.city(city).from(startNode).to(endNode));
				} else {
					Toast.makeText(this, "查询公交路线失败，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.ll_driverline: // 驾车路线
				routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
						.from(startNode).to(endNode));
				break;
			case R.id.ll_walkingline: // 步行路线
				routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
						.from(startNode).to(endNode));
				break;
			default:
				break;
			}
		} else {
			// Shown when either position is missing or empty.
			Toast.makeText(this, "操作失败，请稍后重试!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 切换交通方式时改变图标
	 * 
	 * @param viewId
	 *            被选中的路线布局id
	 */
	private void highlightTransportMode(int viewId) {

		// All three icons are reset to their off image first, so for the three known layouts
		// exactly one ends up highlighted.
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
	 * Builds its start and end points from the same sources and with the same empty checks as
	 * startRouteSearch; nothing happens when either is missing.
	 */
	private void launchNavigation(BNRoutePlanNode.CoordinateType type) {
		LatLng startLatlng = null;
		LatLng endLatlng = null;
		BNRoutePlanNode startNode = null;
		BNRoutePlanNode endNode = null;

		if (!TextUtils.isEmpty(AppConfig.latitude) && !TextUtils.isEmpty(AppConfig.longitude)) {
			startLatlng = new LatLng(Double.valueOf(AppConfig.latitude), Double.valueOf(AppConfig.longitude));
		}
		if (!TextUtils.isEmpty(storeLon) && !TextUtils.isEmpty(storeLat)) {
			endLatlng = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLon));
		}
		if (null != startLatlng && null != endLatlng) {
			// The three cases differ in the coordinate type given to both nodes; GCJ02 first
			// converts the BD-09 points.
			// BNRoutePlanNode takes longitude before latitude, unlike LatLng.
			switch (type) {
			case BD09_MC:
				startNode = new BNRoutePlanNode(startLatlng.longitude, startLatlng.latitude,
						"我的位置", null, BNRoutePlanNode.CoordinateType.BD09_MC);
				endNode = new BNRoutePlanNode(endLatlng.longitude,
						endLatlng.latitude, getIntent().getStringExtra(
								"storeName"), null,
						BNRoutePlanNode.CoordinateType.BD09_MC);
				break;
			case GCJ02:
				startLatlng = CoordTransform.bd09ToGcj(startLatlng);
				endLatlng = CoordTransform.bd09ToGcj(endLatlng);
				startNode = new BNRoutePlanNode(startLatlng.longitude, startLatlng.latitude,
						"我的位置", null, BNRoutePlanNode.CoordinateType.GCJ02);
				endNode = new BNRoutePlanNode(endLatlng.longitude,
						endLatlng.latitude, getIntent().getStringExtra(
								"storeName"), null,
						BNRoutePlanNode.CoordinateType.GCJ02);
				break;
			case WGS84:
				startNode = new BNRoutePlanNode(startLatlng.longitude, startLatlng.latitude,
						"我的位置", null, BNRoutePlanNode.CoordinateType.WGS84);
				endNode = new BNRoutePlanNode(endLatlng.longitude,
						endLatlng.latitude, getIntent().getStringExtra(
								"storeName"), null,
						BNRoutePlanNode.CoordinateType.WGS84);
				break;
			default:
				break;
			}
		}
		// The list order sets the device position as origin and the store as destination; the
		// start node is also kept by the listener for the next screen.
		if (null != startNode && null != endNode) {
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();

			list.add(startNode);
			list.add(endNode);

			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
					new NaviRoutePlanListener(startNode));
		}
	}

	/**
	 * Callback for the navigator's route planning that opens BNavigatorActivity, passing along the
	 * start node it was created with.
	 */
	public class NaviRoutePlanListener implements
			BaiduNaviManager.RoutePlanListener {

		private BNRoutePlanNode startNode = null;

		public NaviRoutePlanListener(BNRoutePlanNode startNode) {
			this.startNode = startNode;
		}

		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(StoreDetailMapActivity.this,
					BNavigatorActivity.class);
			Bundle bundle = new Bundle();

			// The start node travels as a Serializable extra under the key routePlanNode, which
			// BNavigatorActivity reads.
			bundle.putSerializable("routePlanNode", startNode);
			intent.putExtras(bundle);

			startActivity(intent);

		}

		/**
		 * A failed plan is ignored, so the user stays on the map with no message.
		 */
		@Override
		public void onRoutePlanFailed() {
		}

	}

}
