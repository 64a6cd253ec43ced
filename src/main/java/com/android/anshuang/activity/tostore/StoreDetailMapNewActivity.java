/*
 * Shows a store and the user's position on a Baidu map and plans a walking, transit or driving
 * route between them, with step details in a slide-down panel. The route lines, the store
 * coordinates and the user's location come from static fields on StoreDetailPathActivity, and the
 * "Position" extra picks which route line to describe. onCreate places markers, sets the zoom and
 * starts a reverse-geocode chain over the collected points; the first geocode result supplies the
 * city that transit search needs. Walking and driving searches start directly from onCreate. The
 * navigation button hands the two endpoints to BaiduNaviManager, whose callback opens
 * BNavigatorActivity.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.RouteInstructionAdapter;
import com.android.anshuang.adapter3.RouteLineAdapter.RouteType;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.CoordTransform;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.LogUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The map view is the content view, and a layout is overlaid on top of it; the activity also
 * receives clicks and geocode results.
 */
public class StoreDetailMapNewActivity extends BaseActivity implements
		View.OnClickListener, OnGetGeoCoderResultListener {

	private static final String LOG_TAG = "StoreDetailMapNewActivity";

	/**
	 * The store coordinates are kept as strings and parsed with Double.valueOf wherever a LatLng
	 * is needed; an empty value disables the store marker, route search and navigation.
	 */
	private String storeLng, storeLat, storeInfo;
	/**
	 * Index into the static route lists of StoreDetailPathActivity; it is -1 when the "Position"
	 * extra is absent.
	 */
	int position;
	private RouteType routeType;
	private RoutePlanSearch routeSearch;
	private LinearLayout routeLayout;
	private ImageView arrowView;
	/**
	 * 10 dp converted to pixels; it is added to the instruction list height so the panel slides a
	 * little past the list.
	 */
	private int routeOffset;
	/**
	 * True while the route panel is slid down; the panel click handler and the map click handler
	 * both flip it back.
	 */
	private boolean routeExpanded;

	/**
	 * Filled in from the first reverse-geocode result; transit search is refused while it is null.
	 */
	private String city;

	TextView routeLineText;
	TextView routeTimeText;
	TextView routeDistanceText;
	View verticalDivider;
	TextView walkingDistanceText;

	ViewPropertyAnimatorCompat routeLayoutAnimator;
	ViewPropertyAnimatorCompat arrowAnimator;

	private Button navButton;
	private ImageButton returnButton;

	private ListView instructionList;

	private String pageTitle = "展示店面地图";
	private GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	private MapView mapView = null;
	/**
	 * Index in points of the location being reverse-geocoded; it advances by one for each
	 * successful, non-empty result.
	 */
	private int geocodeIndex = 0;
	/**
	 * Every position passed to addMarker, in the order added: the store first if it has
	 * coordinates, then the user's location, then route origin and destination as route results
	 * arrive.
	 */
	private List<LatLng> points = new ArrayList<LatLng>();
	/**
	 * Reverse-geocoded addresses, in the same order as the points that produced them.
	 */
	List<String> addresses = new ArrayList<String>();

	Marker storeMarker, 
			myMarker;

	/**
	 * Both icons are recycled in onDestroy, after the map has been destroyed.
	 */
	private BitmapDescriptor storeIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_pin_merchant);
	private BitmapDescriptor routeStartIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_map_route_mark_start);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The map is built in code with zoom controls off and set as the content view, so the
		// inflated layout below is added over it rather than replacing it.
		BaiduMapOptions bmo = new BaiduMapOptions()
		.zoomControlsEnabled(false);
		mapView = new MapView(this, bmo);
		setContentView(mapView);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		View view= View.inflate(this, R.layout.activity_baidu_new,null);
		addContentView(view, lp);
		initViews();
		// initViews must run first, because it reads routeType and position from the intent, which
		// the rest of onCreate uses.
		baiduMap = mapView.getMap();
		// Store then user, so points.get(0) is the store when it has coordinates, and otherwise
		// the user's location.
		storeMarker = addStoreMarker(); // 店铺坐标
		myMarker = addMyLocationMarker(); // 我的位置坐标

		// With no markers there is no point to center on or geocode, so only a toast is shown.
		if (points.size() < 1 || points.get(0) == null) {
			Toast.makeText(this, "经纬度不存在，无法获取详细位置！", Toast.LENGTH_SHORT)
					.show();
		} else {
			LatLng centerPoint = points.get(0);
			baiduMap.setMapStatus(MapStatusUpdateFactory
					.newLatLng(centerPoint));
			// Zoom 15 is kept with a single point; with two points it shrinks as they get farther
			// apart.
			int zoom = 15;
			if (points.size() >= 2) {
				LatLng p1 = points.get(0);
				LatLng p2 = points.get(1);
				double distance = DistanceUtil.getDistance(p1, p2);
				// Truncated to whole kilometres, so 7,900 m gives 7.
				int distanceKm = (int)(distance/1000);
				LogUtil.info(LOG_TAG, "distance="+distanceKm);
				// Examples: 7 km gives 15 - 7/3 = 13, 20 km gives 15 - 20/6 = 12, 100 km gives 8,
				// and 500 km gives 5.
				if(distanceKm < 15){ 
					zoom = 15 - distanceKm/3;
				}else if(distanceKm < 30){
					zoom = 15 - distanceKm/6;
				}else if(distanceKm < 400){
					zoom = 8;
				}else{
					zoom = 5;
				}
				
			}
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));

			// Reverse-geocoding starts at points.get(0); onGetReverseGeoCodeResult continues with
			// the next points and starts the route search for the chosen type.
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(points.get(0)));
		}

		// Returning false leaves marker clicks unconsumed; route result handlers later replace
		// this listener with their overlay.
		baiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				return false;
			}
		});

		baiduMap.setOnMapClickListener(new OnMapClickListener() {
			@Override
			public void onMapClick(LatLng arg0) {
				// The rotation check means the panel collapses only once the arrow has reached 180
				// degrees, that is, after the expand animation has finished.
				if (routeExpanded
						&& (arrowView.getRotation() == 180.0f)) {
					// Undoes the same offset that the panel click added when expanding.
					routeLayoutAnimator.translationYBy(-(instructionList
							.getHeight() + routeOffset));
					routeLayoutAnimator.start();
					arrowAnimator.rotation(0.0f);
					arrowAnimator.start();
					routeExpanded = false;
				}
			}

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

		});

		// routeSearch has to exist before startRouteSearch, which runs just below.
		initRoutePlanSearch();
		if (routeType != null) {
			switch (routeType) {
			case WalkingRoute:
				startRouteSearch(R.id.ll_walkingline);
				showRouteDetail();
				break;
			// Transit needs the city, so its search waits for the first reverse-geocode result;
			// only the panel details are filled here.
			case TransitRoute:
				showRouteDetail();
				break;
			case DrivingRoute:
				startRouteSearch(R.id.ll_driverline);
				showRouteDetail();
				break;
			}
		}
	}

	/**
	 * Creates the route search and its listener. Each successful result draws the first route
	 * line, adds start and store markers, and fits the view to the first two points.
	 */
	private void initRoutePlanSearch() {
		routeSearch = RoutePlanSearch.newInstance();
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			@Override
			public void onGetBikingRouteResult(BikingRouteResult result) {
			}

			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				// A missing result or any error code only shows a toast and leaves the map as it
				// is.
				if ((result == null)
						|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
					Toast.makeText(StoreDetailMapNewActivity.this, "抱歉，未找到汽车路线!",
							Toast.LENGTH_SHORT).show();
				} else {
					List<DrivingRouteLine> routeLines = result.getRouteLines();
					// The overlay also becomes the marker click listener, so taps on route nodes
					// go to it.
					DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(
							baiduMap);
					baiduMap.setOnMarkerClickListener(routeOverlay);
					// Only the first of the returned route lines is drawn.
					routeOverlay.setData(routeLines.get(0));
					addMarker(result.getOrigin().getLocation(), "我的位置",
							routeStartIcon);
					addMarker(result.getDestination().getLocation(), "示例路1号",
							storeIcon);
					routeOverlay.addToMap();

					try {
						// 自适应设置地图
						LatLngBounds.Builder builder = new LatLngBounds.Builder();

						// With fewer than two entries in points, get throws; the catch then leaves
						// the zoom unchanged.
						builder.include(points.get(0));
						builder.include(points.get(1));
						LatLngBounds bounds = builder.build();

						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLngBounds(bounds);
						// 改变地图状态
						baiduMap.setMapStatus(u);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
				if ((result == null)
						|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
					Toast.makeText(StoreDetailMapNewActivity.this, "抱歉，未找到公交路线!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Clears the map again before drawing, since transit results clear it here as
					// well as in startRouteSearch.
					baiduMap.clear();
					List<TransitRouteLine> routeLines = result.getRouteLines();
					TransitRouteOverlay routeOverlay = new TransitRouteOverlay(
							baiduMap);
					baiduMap.setOnMarkerClickListener(routeOverlay);
					routeOverlay.setData(routeLines.get(0));
					addMarker(result.getOrigin().getLocation(), "我的位置",
							routeStartIcon);
					addMarker(result.getDestination().getLocation(), "示例路1号",
							storeIcon);
					routeOverlay.addToMap();

					try {
						// 自适应设置地图
						LatLngBounds.Builder builder = new LatLngBounds.Builder();
						builder.include(points.get(0));
						builder.include(points.get(1));
						LatLngBounds bounds = builder.build();
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLngBounds(bounds);
						baiduMap.setMapStatus(u);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}

			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				if ((result == null)
						|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
					Toast.makeText(StoreDetailMapNewActivity.this, "抱歉，未找到走路路线!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Same steps as the driving handler, using the walking overlay.
					List<WalkingRouteLine> routeLines = result.getRouteLines();
					WalkingRouteOverlay routeOverlay = new WalkingRouteOverlay(
							baiduMap);
					baiduMap.setOnMarkerClickListener(routeOverlay);
					routeOverlay.setData(routeLines.get(0));
					addMarker(result.getOrigin().getLocation(), "我的位置",
							routeStartIcon);
					addMarker(result.getDestination().getLocation(), "示例路1号",
							storeIcon);
					routeOverlay.addToMap();

					try {
						// 自适应设置地图
						LatLngBounds.Builder builder = new LatLngBounds.Builder();

						builder.include(points.get(0));
						builder.include(points.get(1));
						LatLngBounds bounds = builder.build();
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLngBounds(bounds);
						baiduMap.setMapStatus(u);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}

		};
		routeSearch.setOnGetRoutePlanResultListener(listener);
	}

	/**
	 * 获取各view
	 */
	private void initViews() {
		// Both extras must be read before onCreate adds markers or searches routes.
		position = this.getIntent().getIntExtra("Position", -1);
		routeType = (RouteType) this.getIntent()
				.getSerializableExtra("RouteType");

		navButton = (Button) findViewById(R.id.bt_nav_loc);
		returnButton = (ImageButton) findViewById(R.id.ib_return);
		routeLineText = (TextView) findView(R.id.tv_route_line);
		routeTimeText = (TextView) findView(R.id.tv_route_time);
		routeDistanceText = (TextView) findView(R.id.tv_route_distance);
		verticalDivider = findView(R.id.view_vertical);

		walkingDistanceText = (TextView) findView(R.id.tv_route_walking_distance);

		instructionList = (ListView) findView(R.id.lv_route_instructions);
		routeLayout = (LinearLayout) findView(R.id.ll_route);
		// The animators are reused for every toggle; each start applies the next relative
		// translation or absolute rotation.
		routeLayoutAnimator = ViewCompat.animate(routeLayout);

		arrowView = (ImageView) findView(R.id.iv_down_arrow);
		arrowAnimator = ViewCompat.animate(arrowView);
		// See routeOffset.
		routeOffset = DisplayUtil.dpToPx(getWindowManager(), 10);

		bindClickListeners();
	}

	private void bindClickListeners() {
		navButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		routeLayout.setOnClickListener(this);
	}

	/**
	 * Fills the panel from the route line chosen by position: the instruction list, a via summary,
	 * the duration and the distance. For transit it also shows the total walking distance.
	 */
	private void showRouteDetail() {
		switch (routeType) {
		case WalkingRoute:
			// A null list leaves the panel empty.
			if (StoreDetailPathActivity.walkingRoutes != null) {
				instructionList.setAdapter(new RouteInstructionAdapter(this,
						routeType,
						StoreDetailPathActivity.walkingRoutes.get(position).getAllStep()));
				WalkingRouteLine wrLine = StoreDetailPathActivity.walkingRoutes
						.get(position);
				if (wrLine != null) {
					List<WalkingStep> walkingSteps = wrLine.getAllStep();
					// The prefix is two characters, which is why the trim below checks for a
					// length above 2.
					StringBuilder routeLineInfo = new StringBuilder("途经");
					int foot = 0;
					for (Iterator<WalkingStep> iterator = walkingSteps
							.iterator(); iterator.hasNext();) {
						WalkingStep step = (WalkingStep) iterator.next();
						LogUtil.info("TAG", "" + step.getInstructions());
						// A step counts when its text has '沿' followed later by "走", and at most
						// two steps are used. The text between them is taken and followed by "和";
						// for example "沿A路走100米" contributes "A路".
						if ((step.getInstructions() != null)
								&& (step.getInstructions().indexOf('沿') >= 0)
								&& (step.getInstructions().indexOf("走", step.getInstructions().indexOf('沿')) > 0)
								&& (foot < 2)) {
							foot++;
							routeLineInfo
									.append(step.getInstructions().subSequence(
											step.getInstructions().indexOf(
													'沿') + 1,
											step.getInstructions().indexOf("走", step.getInstructions().indexOf('沿'))))
									.append("和");
						}
					}
					// Drops the trailing "和" only when at least one road was appended.
					if (routeLineInfo.length() > 2) {
						routeLineInfo.deleteCharAt(routeLineInfo.length() - 1);
					}
					routeLineText.setText(routeLineInfo.toString());
					routeTimeText.setText(CommonUtil.formatDuration(wrLine
							.getDuration()));
					// Distances above 1000 are shown in whole kilometres by integer division (2500
					// gives "2公里"); 1000 and below stay in metres.
					if (wrLine.getDistance() > 1000) {
						routeDistanceText.setText(wrLine.getDistance() / 1000
								+ "公里");
					} else {
						routeDistanceText.setText(wrLine.getDistance() + "米");
					}
				}
			}
			break;
		case TransitRoute:
			if (StoreDetailPathActivity.transitRoutes != null) {
				instructionList.setAdapter(new RouteInstructionAdapter(this,
						routeType,
						StoreDetailPathActivity.transitRoutes.get(position).getAllStep()));
				TransitRouteLine trLine = StoreDetailPathActivity.transitRoutes
						.get(position);
				if (trLine != null) {
					List<TransitStep> transitSteps = trLine.getAllStep();
					// Vehicle titles are joined with "-", for example "1路-2路" after the trailing
					// dash is removed.
					StringBuilder routeLineInfo = new StringBuilder();
					int totalWalkingDistance = 0;
					for (java.util.Iterator<TransitRouteLine.TransitStep> localIterator = transitSteps
							.iterator(); localIterator.hasNext();) {
						TransitStep transitStep = (TransitStep) localIterator
								.next();
						if ((transitStep.getVehicleInfo() != null)
								&& (transitStep.getVehicleInfo().getTitle() != null)) {
							routeLineInfo.append(
									transitStep.getVehicleInfo().getTitle())
									.append("-"); // "-"分割不同路线
						}
						// Only walking steps add to the walking total shown next to the divider.
						if (transitStep.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
							totalWalkingDistance += transitStep.getDistance();
						}
					}
					// Removes the trailing dash; an empty builder means no step had a vehicle
					// title.
					if (routeLineInfo.length() > 0) {
						routeLineInfo.deleteCharAt(routeLineInfo.length() - 1);
					}
					routeLineText.setText(routeLineInfo.toString());
					routeTimeText.setText(CommonUtil.formatDuration(trLine
							.getDuration()));
					if (trLine.getDistance() > 1000) {
						routeDistanceText.setText(trLine.getDistance() / 1000
								+ "公里");
					} else {
						routeDistanceText.setText(trLine.getDistance() + "米");
					}
					// The divider and walking text are shown only for transit.
					verticalDivider.setVisibility(View.VISIBLE);
					walkingDistanceText.setVisibility(View.VISIBLE);
					walkingDistanceText.setText("步行" + totalWalkingDistance
							+ "米");
				}
			}
			break;
		case DrivingRoute:
			if (StoreDetailPathActivity.drivingRoutes != null) {
				instructionList.setAdapter(new RouteInstructionAdapter(this,
						routeType,
						StoreDetailPathActivity.drivingRoutes.get(position).getAllStep()));
				DrivingRouteLine drLine = StoreDetailPathActivity.drivingRoutes
						.get(position);
				if (drLine != null) {
					List<DrivingStep> drivingSteps = drLine.getAllStep();
					// Same extraction as the walking case, but the end marker is "行驶".
					StringBuilder routeLineInfo = new StringBuilder("途经");
					int foot = 0;
					for (Iterator<DrivingStep> iterator = drivingSteps
							.iterator(); iterator.hasNext();) {
						DrivingStep step = (DrivingStep) iterator.next();
						LogUtil.info("TAG", "" + step.getInstructions());
						if ((step.getInstructions() != null)
								&& (step.getInstructions().indexOf('沿') >= 0)
								&& (step.getInstructions().indexOf("行驶", step.getInstructions().indexOf('沿')) > 0)
								&& (foot < 2)) {
							foot++;
							routeLineInfo
									.append(step.getInstructions().subSequence(
											step.getInstructions().indexOf(
													'沿') + 1,
											step.getInstructions().indexOf(
													"行驶", step.getInstructions().indexOf('沿'))))
									.append("和");
						}
					}
					if (routeLineInfo.length() > 2) {
						routeLineInfo.deleteCharAt(routeLineInfo.length() - 1);
					}
					routeLineText.setText(routeLineInfo.toString());
					routeTimeText.setText(CommonUtil.formatDuration(drLine
							.getDuration()));
					if (drLine.getDistance() > 1000) {
						routeDistanceText.setText(drLine.getDistance() / 1000
								+ "公里");
					} else {
						routeDistanceText.setText(drLine.getDistance() + "米");
					}
				}
			}
			break;
		}
	}

	/**
	 * Adds a marker overlay and records its position in points, which also feeds the
	 * reverse-geocode chain and the bounds fitting.
	 */
	private Marker addMarker(LatLng point, String title, BitmapDescriptor icon) {
		points.add(point);
		MarkerOptions option = new MarkerOptions().position(point).icon(icon);
		Marker marker = (Marker) baiduMap.addOverlay(option);
		return marker;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On error the chain stops without advancing geocodeIndex, so no later point is geocoded.
		if ((result == null)
				|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			Toast.makeText(this, "抱歉，未能找到结果", 1).show();
			return;
		}else{
			String address = result.getAddress();
			// An empty address also stops the chain.
			if(address == null || "".equals(address)){
				return;
			}else{
				addresses.add(address);
			}
		}

		if (geocodeIndex >= points.size()) {
			return;
		} else {
			if (geoCoder == null) {
				geoCoder = GeoCoder.newInstance();
			}
			// The first result belongs to points.get(0), usually the store, and its city is used
			// for the route search started next.
			if (geocodeIndex == 0) {
				city = result.getAddressDetail().city;
				Log.i("StoreDetailMapNewActivity", "店铺所在城市："+city);
				if (routeType != null) {
					switch (routeType) {
					case WalkingRoute:
						startRouteSearch(R.id.ll_walkingline);
						break;
					case TransitRoute:
						startRouteSearch(R.id.ll_busline);
						break;
					case DrivingRoute:
						startRouteSearch(R.id.ll_driverline);
						break;
					}
				}
			}
			// The bound is read again after incrementing, so points appended by route markers
			// before the chain ends are also geocoded.
			geocodeIndex++;
			if (geocodeIndex < points.size()) {
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(points.get(geocodeIndex)));
			}
		}
	}
	
	void handleMarkerClick(final int storeSN, Marker localMarker, String address){
		if(0 == storeSN){
			if(CommonUtil.isEmpty(storeLng) || CommonUtil.isEmpty(storeLat)){
				return;
			}else{
				LatLng convertedPoint = new LatLng(Double.valueOf(storeLat), Double.valueOf(storeLng));
			}
			
		}else if(1 == storeSN){
			if(StoreDetailPathActivity.myLatLng == null){
				return;
			}else{
				LatLng myLatLng = StoreDetailPathActivity.myLatLng;
			}
		}
		
	}
	
	/**
	 * Copies the store fields from StoreDetailPathActivity and places the store marker, or returns
	 * null without adding to points when either coordinate is empty.
	 */
	private Marker addStoreMarker(){
		this.storeLng = StoreDetailPathActivity.storeLon;
		this.storeLat = StoreDetailPathActivity.storeLat;
		this.storeInfo = StoreDetailPathActivity.storeName;
		if(CommonUtil.isEmpty(storeLng) || CommonUtil.isEmpty(storeLat)){
			return null;
		}else{
			return addMarker(new LatLng(
					Double.valueOf(storeLat).doubleValue(), 
					Double.valueOf(storeLng).doubleValue()),
					"示例路1号",
					this.storeIcon);
		}
	}
	
	/**
	 * Returns null, and adds nothing to points, when no user location is known.
	 */
	private Marker addMyLocationMarker(){
		if(StoreDetailPathActivity.myLatLng == null){
			return null;
		}else{
			return addMarker(StoreDetailPathActivity.myLatLng,
					"我的位置",
					this.routeStartIcon);
		}
	}

	/**
	 * The map view follows the activity lifecycle through these forwarding calls.
	 */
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

	/**
	 * Search objects and the map are released before super.onDestroy, and the icons are recycled
	 * last.
	 */
	@Override
	protected void onDestroy() {
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (routeSearch != null) {
			routeSearch.destroy();
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
		storeIcon.recycle();
		routeStartIcon.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_nav_loc:
			launchNavigator2(CoordinateType.GCJ02);
			break;
		case R.id.ib_return:
			finish();
			break;
		case R.id.ll_route:
			// Expanding slides the panel down by the list height plus routeOffset and turns the
			// arrow to 180 degrees; collapsing reverses both.
			if (!routeExpanded) {
				routeLayoutAnimator.translationYBy(instructionList.getHeight()
						+ routeOffset);
				routeLayoutAnimator.start();
				arrowAnimator.rotation(180.0f);
				arrowAnimator.start();
			} else {
				routeLayoutAnimator
						.translationYBy(-(instructionList.getHeight() + routeOffset));
				routeLayoutAnimator.start();
				arrowAnimator.rotation(0.0f);
				arrowAnimator.start();
			}
			routeExpanded = !routeExpanded;
			break;
		}
	}

	/**
	 * routeId is a layout view id used only to pick the search kind. Nothing happens without a
	 * user location; without store coordinates a toast is shown.
	 */
	private void startRouteSearch(int routeId) {
		LatLng mylatlng;
		LatLng storelatlng;
		if (StoreDetailPathActivity.myLatLng != null) {
			mylatlng = StoreDetailPathActivity.myLatLng;
			if (!TextUtils.isEmpty(storeLng) && !TextUtils.isEmpty(storeLat)) {
				storelatlng = new LatLng(Double.valueOf(storeLat),
						Double.valueOf(storeLng));
			} else {
				storelatlng = null;
			}
			PlanNode startNode = null;
			PlanNode endNode = null;
			if ((mylatlng != null) && (storelatlng != null)) {
				startNode = PlanNode.withLocation(mylatlng);
				endNode = PlanNode.withLocation(storelatlng);
				// The map is cleared before the search so the result handlers draw on an empty
				// map.
				baiduMap.clear();
			}
			if ((startNode == null) || (endNode == null)) {
				Toast.makeText(this, "操作失败，请稍后重试!", 0).show();
			} else {
				switch (routeId) {
				case R.id.ll_busline:
					// Transit search is scoped to a city, so it cannot run until a reverse-geocode
					// result has set one.
					if (city != null) {
						routeSearch
								.transitSearch(new TransitRoutePlanOption()
										.city(city).from(startNode).to(endNode));
					} else {
						Toast.makeText(StoreDetailMapNewActivity.this,
								"查询公交路线失败，请稍后重试!", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.ll_driverline:
					routeSearch
							.drivingSearch(new DrivingRoutePlanOption()
									.from(startNode).to(endNode));
					break;
				case R.id.ll_walkingline:
					routeSearch.walkingSearch(new WalkingRoutePlanOption()
							.from(startNode).to(endNode));
					break;
				}
			}
		}
	}

	/**
	 * 
	 * @param type
	 *            导航支持的百度坐标系类型
	 */
	private void launchNavigator2(CoordinateType type) {
		LatLng latlng1 = null;
		LatLng latlng2 = null;
		BNRoutePlanNode sNode = null;
		BNRoutePlanNode eNode = null;
		// The start comes from AppConfig's coordinate strings, not from
		// StoreDetailPathActivity.myLatLng, so navigation needs both AppConfig values and the
		// store coordinates.
		if (!TextUtils.isEmpty(AppConfig.latitude)
				&& !TextUtils.isEmpty(AppConfig.longitude)) {
			latlng1 = new LatLng(Double.valueOf(AppConfig.latitude),
					Double.valueOf(AppConfig.longitude));
		}
		if (!TextUtils.isEmpty(storeLng) && !TextUtils.isEmpty(storeLat)) {
			latlng2 = new LatLng(Double.valueOf(storeLat),
					Double.valueOf(storeLng));
		}

		if (latlng1 == null || latlng2 == null) {

		} else {
			// Only GCJ02 converts the points through CoordTransform.bd09ToGcj; the other types
			// pass the stored values through. BNRoutePlanNode takes longitude before latitude.
			switch (type) {
			case GCJ02:
				LatLng sLatLng = CoordTransform.bd09ToGcj(latlng1);
				LatLng eLatLng = CoordTransform.bd09ToGcj(latlng2);
				sNode = new BNRoutePlanNode(sLatLng.longitude, sLatLng.latitude,
						"我的位置", null, type);
				eNode = new BNRoutePlanNode(eLatLng.longitude, eLatLng.latitude,
						StoreDetailMapNewActivity.this.getIntent()
								.getStringExtra("storeName"), null, type);
				break;
			case BD09_MC:
				sNode = new BNRoutePlanNode(latlng1.longitude, latlng1.latitude,
						"我的位置", null, type);
				eNode = new BNRoutePlanNode(latlng2.longitude, latlng2.latitude,
						StoreDetailMapNewActivity.this.getIntent()
								.getStringExtra("storeName"), null, type);
				break;
			case WGS84:
				sNode = new BNRoutePlanNode(latlng1.longitude, latlng1.latitude,
						"我的位置", null, type);
				eNode = new BNRoutePlanNode(latlng2.longitude, latlng2.latitude,
						StoreDetailMapNewActivity.this.getIntent()
								.getStringExtra("storeName"), null, type);
				break;
			}
		}
		if ((sNode != null) && (eNode != null)) {
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);
			// The start node is passed to the listener, which forwards it to BNavigatorActivity.
			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
					new RoutePlanNavigatorListener(sNode));
		}

	}

	/**
	 * Receives the navigator's route-plan callbacks and holds the start node for the navigation
	 * screen.
	 */
	public class RoutePlanNavigatorListener implements
			BaiduNaviManager.RoutePlanListener {
		private BNRoutePlanNode routeNode = null;

		public RoutePlanNavigatorListener(BNRoutePlanNode routeNode) {
			this.routeNode = routeNode;
		}

		@Override
		public void onJumpToNavigator() {
			Intent intent = new Intent(StoreDetailMapNewActivity.this,
					BNavigatorActivity.class);
			Bundle bundle = new Bundle();
			// The receiving activity reads the node back under the "routePlanNode" key.
			bundle.putSerializable("routePlanNode", routeNode);
			intent.putExtras(bundle);
			StoreDetailMapNewActivity.this.startActivity(intent);
		}

		@Override
		public void onRoutePlanFailed() {
		}
	}
}
