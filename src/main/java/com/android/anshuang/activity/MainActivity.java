/*
 * The app's main tabbed screen. It hosts seven fragments in R.id.content and shows one at a time
 * as the bottom radio group changes; on the to-store and to-door tabs it also drives the category
 * bar. For that bar it looks up the bar's views inside the visible fragment and opens one of three
 * dropdown popups: an area grid, an order list or a filter list. The activity reports each pick to
 * whichever AreaSelectListener or BrandSelectListener a fragment has registered. On creation it
 * also sets up Baidu navigation, Umeng feedback, update and push, and a first refresh through its
 * handler; picking a city reloads the main config, and the back key must be pressed twice to exit.
 */
package com.android.anshuang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.todoor.ToDoorSearchActivity;
import com.android.anshuang.activity.tostore.CityListActivity;
import com.android.anshuang.activity.tostore.SearchActivity;
import com.android.anshuang.activity.tostore.StoreMapModeActivity;
import com.android.anshuang.adapter3.AreaAdapter;
import com.android.anshuang.adapter3.FilterLabelAdapter;
import com.android.anshuang.adapter3.OrderPopAdapter;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.Brand;
import com.android.anshuang.bean.FilterLabelBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.found.FoundFragment;
import com.android.anshuang.fragment.home.HomePageFragment;
import com.android.anshuang.fragment.mine.MineFragment;
import com.android.anshuang.fragment.more.MoreFragment;
import com.android.anshuang.fragment.order.OrderFragment;
import com.android.anshuang.fragment.todoor.ToDoorFragment;
import com.android.anshuang.fragment.tostore.ToStoreFragment;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.DialogUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.SignUtil;
import com.baidu.location.LocationClient;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One listener object serves three roles: clicks on the search view and the category bars, item
 * clicks from all three popup lists (told apart by the parent view id), and tab changes from the
 * bottom radio group.
 */
public class MainActivity extends FragmentActivity implements OnClickListener,
		OnItemClickListener, OnCheckedChangeListener {

	/**
	 * Each fragment is created on first use in switchTab and kept afterwards; switching tabs hides
	 * and shows fragments rather than removing them.
	 */
	private HomePageFragment homePageFragment;
	private ToStoreFragment toStoreFragment;

	private FoundFragment foundFragment;
	private MineFragment mineFragment;
	private MoreFragment moreFragment;
	private OrderFragment orderFragment;
	/**
	 * Assigned in onCreate; the first switchTab runs from onResume, which comes after onCreate, so
	 * it is set by then.
	 */
	private FragmentManager fragmentManager;

	/**
	 * The category bar views below are looked up again in bindFragmentViews, so they point into
	 * whichever fragment view was bound last. The Top variants are looked up only from the
	 * to-store fragment.
	 */
	private LinearLayout categoryLayout;
	LinearLayout categoryLayoutTop;
	private LinearLayout areaLayout;
	private LinearLayout areaLayoutTop;
	private TextView areaText;
	private TextView areaTextTop;
	ImageView areaArrow;
	ImageView areaArrowTop;
	private LinearLayout orderLayout;
	private LinearLayout orderLayoutTop;
	private TextView orderText;
	private TextView orderTextTop;
	ImageView orderArrow;
	ImageView orderArrowTop;
	private LinearLayout filterLayout;
	private LinearLayout filterLayoutTop;
	private TextView filterText;
	private TextView filterTextTop;
	ImageView filterArrow;
	ImageView filterArrowTop;

	/**
	 * Built once in initViews and reused; only the adapter is swapped before each show.
	 */
	PopupWindow areaPopup;
	PopupWindow orderPopup;
	PopupWindow filterPopup;

	private ListView orderListView;

	/**
	 * Backs the area grid on the to-store tab; onItemClick reads the same list by the tapped
	 * position, so the grid adapter and this list must stay in step.
	 */
	List<Area> areaList;
	/**
	 * Backs the area grid on every other tab; onItemClick reads a label's name and value from it
	 * by position.
	 */
	List<FilterLabelBean> filterLabelList;

	private GridView areaGridView;

	/**
	 * Built in initData with four order entries, six filter entries and four area entries. The
	 * list position, not the text, is what gets sent to the callbacks.
	 */
	private List<String> orderLabels;
	private List<String> filterLabels;
	private List<String> areaLabels;

	private TextView titleText;
	TextView citySelectText;
	private ImageView downArrow;
	private TextView searchView;
	private Button mapModeButton;
	private FeedbackAgent feedbackAgent;

	/**
	 * Receives picks on every tab except to-door; it stays null until a fragment calls
	 * setAreaCallback, and every use checks for null first.
	 */
	AreaSelectListener areaCallback;
	public ToDoorFragment toDoorFragment;
	public ListView filterListView;
	PushAgent pushAgent;
	String defaultTypeValue = "2";
	private static final int DEFAULT_TAB = 0;
	protected static final String TAG = "MainActivity";

	private static final String APP_DIR_NAME="anshuang";

	// 记时辅助变量
	private long lastBackPressTime = 0;
	boolean flagB = false;
	/**
	 * -1 means no fragment has been shown yet. onCheckedChanged copies the old currentTab here
	 * before changing it, and hideCurrentFragment hides the fragment stored under this code.
	 */
	private int previousTab = -1;

	/**
	 * Tab codes: 0 to-store, 1 to-door, 2 found, 3 mine, 4 more, 5 order, 6 home page. Starting at
	 * 6 makes the first onResume show the home page.
	 */
	int currentTab = 6;

	private RadioGroup menuRadioGroup;
	private static final int TAB_TO_STORE = 0;
	private static final int TAB_TO_DOOR = 1;

	public String mapModeStoreData = null;
	/**
	 * Message 0 is sent from delayedStart and message 1 after every committed tab switch.
	 */
	Handler handler = new MainActivityHandler(this);
	/**
	 * Receives picks only while the to-door tab is current; it is set through setBrandCallback.
	 */
	private BrandSelectListener brandCallback;
	private LinearLayout brandLayout;
	// 按页签下标保存的已选文字
	private String[] areaSelections = new String[]{"","",};
	/**
	 * Like areaSelections, refreshLabels indexes these by its flag, so only 0 and 1 are valid
	 * flags.
	 */
	private String[] orderSelections = new String[] {"","",};
	private String[] filterSelections = new String[] {"","",};
	boolean flagFalse = false;
	String nullString = null;
	String authResultMessage;
	boolean naviInitSuccess;
	boolean located;
	private String naviSdkDir;
	private BaiduNaviManager.NaviInitListener naviInitListener=new NaviInitFlagListener(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; asking for a window feature after the content is set
		// throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Navigation is set up only when external storage is mounted and the app directory exists
		// or could be made.
		if(prepareNaviDir()){//初始化百度导航
			
			initBaiduNavi();
		}
		// initViews must come first, because it builds the three popups and wires the radio group
		// that later clicks and tab changes use.
		initViews();
		initData();
		fragmentManager = getSupportFragmentManager();
		String currentCityCode =     AppConfig.DEFAULT_CITY;
		// 去掉城市名末尾的后缀字
		if (!CommonUtil.isEmpty(currentCityCode)) {
			if (currentCityCode.endsWith("")) {
				currentCityCode = currentCityCode.substring(0, currentCityCode.length() - 1);
			}
		}
		citySelectText.setText(currentCityCode);
		// Starts the first data refresh, either now or after a delay, depending on whether a city
		// is already known.
		delayedStart();

		// feedback
		initFeedback();

		// check update
		UmengUpdateAgent.update(this);
		// Push is enabled before the registration id is read and logged; the id can be empty until
		// registration with the push service has finished.
		pushAgent = PushAgent.getInstance(this);  
		pushAgent.enable();
		String device_token = UmengRegistrar.getRegistrationId(this);
		LogUtil.debug(TAG, "device_token: " +device_token);
		// Registers with the application's activity list, which MyApplication.exit() uses;
		// onDestroy removes it again.
		MyApplication.getInstance().addActivity(this);
		
		PushAgent.getInstance(this).onAppStart();
		String deviceInfo = getDeviceInfo(this);
		LogUtil.debug("MainActivity", "deviceInfo = " + deviceInfo);
		// The push alias is set on a separate thread so onCreate does not wait for it.
		PushAliasThread pushAliasThread = new PushAliasThread(this);
		pushAliasThread.start();
	}
	
	/**
	 * Builds a JSON string with "mac" and "device_id". If the telephony id is empty, device_id
	 * falls back to the Wi-Fi MAC and then to Settings.Secure.ANDROID_ID. Any exception along the
	 * way, such as a SecurityException without phone-state permission, is printed and null is
	 * returned.
	 */
	public static String getDeviceInfo(Context context) {
        try{
          org.json.JSONObject json = new org.json.JSONObject();
          android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
              .getSystemService(Context.TELEPHONY_SERVICE);
          String device_id = tm.getDeviceId();
          android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
              .getSystemService(Context.WIFI_SERVICE);
          String mac = wifi.getConnectionInfo().getMacAddress();
          json.put("mac", mac);
          if( TextUtils.isEmpty(device_id) ){
            device_id = mac;
          }
          if( TextUtils.isEmpty(device_id) ){
            device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
          }
          json.put("device_id", device_id);
          return json.toString();
        }catch(Exception e){
          e.printStackTrace();
        }
        return null;
      }

	private void initBaiduNavi() {
		// The native libraries are looked up under the storage root, for example
		// /mnt/sdcard/BaiduNaviSDK_SO when the root is /mnt/sdcard.
		String nativeLibDir=naviSdkDir+"/BaiduNaviSDK_SO";
		BaiduNaviManager.getInstance().setNativeLibraryPath(nativeLibDir);
		// Initialization takes the storage root and APP_DIR_NAME, so it relies on prepareNaviDir
		// having set naviSdkDir. NaviAuthListener receives the authorization outcome.
		BaiduNaviManager.getInstance().init(this, naviSdkDir, APP_DIR_NAME, new NaviAuthListener(this),null
				);
	}

	/**
	 * Sets naviSdkDir as a side effect and returns false in only two cases: storage is not
	 * mounted, or mkdir throws. An existing directory is left alone.
	 */
	private boolean prepareNaviDir() {
		boolean ret=true;
		naviSdkDir = getSdcardPath();
		if (naviSdkDir != null) {
			File f = new File(naviSdkDir, APP_DIR_NAME);
			if (!f.exists()) {
				try {
					f.mkdir();
				} catch (Exception e) {
					e.printStackTrace();
					ret=false;
				}
			}
		}else{
			ret=false;
		}
		
		return ret;
	}
	private String getSdcardPath() {
		 
		// "mounted" is the value of Environment.MEDIA_MOUNTED; a removed, shared or read-only card
		// yields null.
		if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			return null;
		}
	}


	private void initFeedback() {
		feedbackAgent = new FeedbackAgent(this);
		// Syncs the feedback conversation with the Umeng service when the screen starts.
		feedbackAgent.sync();
	}

	private void initData() {
		// Reads the saved district into the shared AppConfig before any list request needs it.
		AppConfig.district = (String) SpUtil.get(getApplicationContext(), "", "");
		orderLabels = new ArrayList<String>();
		orderLabels.add("");
		orderLabels.add("");
		orderLabels.add("");
		orderLabels.add("");
		filterLabels = new ArrayList<String>();
		filterLabels.add("");
		filterLabels.add("");
		filterLabels.add("");
		filterLabels.add("");
		filterLabels.add("");
		filterLabels.add("");
		areaLabels = new ArrayList<String>();
		areaLabels.add("");
		areaLabels.add("");
		areaLabels.add("");
		areaLabels.add("");
		// Logs the coordinates already held in AppConfig; this method does not fetch them.
		LogUtil.debug(TAG, AppConfig.longitude+","+AppConfig.latitude);
	}

	private void initViews() {
		// Only views in the activity's own layout are found here; category bar views live in
		// fragment layouts and are bound later in bindFragmentViews.
		titleText = (TextView) findViewCompat(R.id.tv_title);
		citySelectText = (TextView) findViewCompat(R.id.tv_myselect_city);
		searchView = (TextView) findViewCompat(R.id.tv_search);
		mapModeButton = (Button) findViewCompat(R.id.bt_map_mode);
		downArrow = (ImageView) findViewCompat(R.id.iv_down_arrow);
		menuRadioGroup = (RadioGroup) findViewCompat(R.id.rg_select_menu);
		// Only the search view and the radio group are wired here; category bar listeners are
		// attached in bindFragmentViews.
		searchView.setOnClickListener(this);
		menuRadioGroup.setOnCheckedChangeListener(this);
		initOrderPopup();
		initAreaPopup();
		initBrandPopup();
	}

	@Override
	public void onClick(View view) {
		Intent intent;

		switch (view.getId()) {
		case R.id.tv_search:
			// Store search opens on both the to-store tab and the home page (6), and door search
			// opens on the to-door tab. On any other tab the tap does nothing.
			if (currentTab == TAB_TO_STORE || currentTab == 6) {
				intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
			} else if (currentTab == TAB_TO_DOOR) {
				intent = new Intent(this, ToDoorSearchActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_order:
			// The arrow turns to point up; the popup's dismiss listener set in initOrderPopup
			// turns it back.
			ViewCompat.animate(orderArrow).rotation(180.0f).setDuration(300L).start();
			orderListView.setAdapter(new OrderPopAdapter(this, orderLabels));
			int[] outLocation = new int[2];
			int[] downPopupLocation = new int[2];
			menuRadioGroup.getLocationOnScreen(outLocation);
			categoryLayout.getLocationOnScreen(downPopupLocation);
			// The height fills the gap from the bar's bottom edge to the top of the bottom menu.
			// Example: menu at y=1700, bar at y=400, bar height 100 gives 1700-400-100 = 1200
			// pixels.
			orderPopup.setHeight(outLocation[1] - downPopupLocation[1] - categoryLayout.getHeight());
			orderPopup.showAsDropDown(categoryLayout);
			break;
		case R.id.ll_filter:
		case R.id.ll_filter_top:
			showFilterPopup();
			break;
		case R.id.ll_area:
		case R.id.ll_area_top:
			// This tap only starts the area list request; it does not open the popup.
			requestAreaList();
			break;
		case R.id.ll_city_select:
			// The city picker is offered only on the tabs whose title bar shows the city.
			if (currentTab == TAB_TO_STORE || currentTab == 6) {
				openCityList();
			}
			break;
		case R.id.bt_map_mode:
			intent = new Intent(this, StoreMapModeActivity.class);
			// The extra can be null when no store data has been stored in mapModeStoreData.
			intent.putExtra("mapModeStoreData", mapModeStoreData);
			startActivity(intent);
			break;
		// This branch is the same as ll_order but anchored to the top copy of the bar, so the
		// popup drops from wherever that copy sits.
		case R.id.ll_order_top:
			ViewCompat.animate(orderArrowTop).rotation(180.0f).setDuration(300L).start();
			orderListView.setAdapter(new OrderPopAdapter(this, orderLabels));
			int[] outLocation2 = new int[2];
			int[] downPopupLocation2 = new int[2];
			menuRadioGroup.getLocationOnScreen(outLocation2);
			categoryLayoutTop.getLocationOnScreen(downPopupLocation2);
			orderPopup.setHeight(outLocation2[1] - downPopupLocation2[1] - categoryLayoutTop.getHeight());
			orderPopup.showAsDropDown(categoryLayoutTop);
			break;
		default:
			break;
		}
	}

	private void requestAreaList() {
		String baseURL = "";
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// Only the to-store tab passes the URL through SignUtil.getInterfaceUrl. Every other tab
		// posts to baseURL unchanged and adds type=1 instead.
		if (currentTab == TAB_TO_STORE) {
			baseURL = SignUtil.getInterfaceUrl(baseURL);
		} else {
			params.put("type", "1");
		}
		// The response handler gets this activity twice, as context and as owner, plus a true
		// flag.
		HttpManager.getHttpClient().post(baseURL, params, new AreaListResponseHandler(this, this, true));
	}

	/**
	 * The adapter follows the tab: AreaAdapter over areaList for to-store, otherwise
	 * FilterLabelAdapter over filterLabelList. On tabs other than 0 and 1 the adapter is set but
	 * no popup is shown.
	 */
	final void showAreaPopup() {
		BaseAdapter adapter;
		if (currentTab == TAB_TO_STORE) {
			adapter = new AreaAdapter(areaList, this);
		} else {
			adapter = new FilterLabelAdapter(filterLabelList, this);
		}
		areaGridView.setAdapter(adapter);
		int[] outLocation = new int[2];
		int[] downPopupLocation = new int[2];
		menuRadioGroup.getLocationOnScreen(outLocation);
		if (currentTab == TAB_TO_STORE) {
			// On to-store the popup drops from the top bar when that bar is visible, and otherwise
			// from the in-list bar. To-door always uses categoryLayout.
			if (categoryLayoutTop != null && categoryLayoutTop.getVisibility() == View.VISIBLE) {
				ViewCompat.animate(areaArrowTop).rotation(180.0f).setDuration(300L).start();
				categoryLayoutTop.getLocationOnScreen(downPopupLocation);
				areaPopup.setHeight(outLocation[1] - downPopupLocation[1] - categoryLayoutTop.getHeight());
				areaPopup.showAsDropDown(categoryLayoutTop);
			} else {
				ViewCompat.animate(areaArrow).rotation(180.0f).setDuration(300L).start();
				categoryLayout.getLocationOnScreen(downPopupLocation);
				areaPopup.setHeight(outLocation[1] - downPopupLocation[1] - categoryLayout.getHeight());
				areaPopup.showAsDropDown(categoryLayout);
			}
		} else if (currentTab == TAB_TO_DOOR) {
			ViewCompat.animate(areaArrow).rotation(180.0f).setDuration(300L).start();
			categoryLayout.getLocationOnScreen(downPopupLocation);
			areaPopup.setHeight(outLocation[1] - downPopupLocation[1] - categoryLayout.getHeight());
			areaPopup.showAsDropDown(categoryLayout);
		}
	}

	// 累加区域名括号中的数量
	protected int sumAreaCount(List<Area> list) {
		// Each name is trimmed and the text between its first "(" and its last character is
		// parsed; "Downtown(12)" gives 12. An empty list gives 0. A name without a parenthesised
		// number throws NumberFormatException.
		int sum = 0;
		for (Area area : list) {
			String areaName = area.getAreaName().trim();
			String areaNum = areaName.substring(areaName.indexOf("(") + 1, areaName.length() - 1);
			LogUtil.debug(TAG, areaNum);
			sum += Integer.parseInt(areaNum);
		}
		return sum;
	}

	private void showFilterPopup() {
		// Both to-store branches load filterLabels and differ only in which arrow turns. Every
		// other tab loads areaLabels into the same list.
		if (currentTab == TAB_TO_STORE) {
			if (categoryLayoutTop != null && categoryLayoutTop.getVisibility() == View.VISIBLE) {
				ViewCompat.animate(filterArrowTop).rotation(180.0f).setDuration(300L).start();
				filterListView.setAdapter(new OrderPopAdapter(this,filterLabels));
			} else {
				ViewCompat.animate(filterArrow).rotation(180.0f).setDuration(300L).start();
				filterListView.setAdapter(new OrderPopAdapter(this,filterLabels));
			}
		} else {
			ViewCompat.animate(filterArrow).rotation(180.0f).setDuration(300L).start();
			filterListView.setAdapter(new OrderPopAdapter(this,areaLabels));
		}

		int[] outLocation = new int[2];
		int[] downPopupLocation = new int[2];
		menuRadioGroup.getLocationOnScreen(outLocation);
		// Unlike showAreaPopup, the anchor here is chosen by the top bar's visibility alone,
		// whatever the tab.
		if (categoryLayoutTop != null && categoryLayoutTop.getVisibility() == View.VISIBLE) {
			categoryLayoutTop.getLocationOnScreen(downPopupLocation);
			filterPopup.setHeight(outLocation[1] - downPopupLocation[1] - categoryLayoutTop.getHeight());
			filterPopup.showAsDropDown(categoryLayoutTop);
		} else {
			categoryLayout.getLocationOnScreen(downPopupLocation);
			filterPopup.setHeight(outLocation[1] - downPopupLocation[1] - categoryLayout.getHeight());
			filterPopup.showAsDropDown(categoryLayout);
		}
	}

	private void openCityList() {
		// Request code 0 is the one onActivityResult checks.
		startActivityForResult(new Intent(this, CityListActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 0 that carries data is handled; the cityName extra
		// is read but not used.
		if (requestCode == 0 && resultCode == RESULT_OK&&data!=null) {
			data.getStringExtra("cityName");
			String cityCode = data.getStringExtra("cityCode");
			// Picking the city already in use changes nothing. A new code is stored in AppConfig
			// and SpUtil, shown in the title bar, and triggers a config reload.
			if (!AppConfig.DEFAULT_CITY.equals(cityCode)) {
				AppConfig.DEFAULT_CITY = cityCode;
				SpUtil.put(this, AppConfig.SELECTED_CITY_KEY, cityCode);
				String currentCityCode = cityCode;
				if (!CommonUtil.isEmpty(currentCityCode)) {
					if (currentCityCode.endsWith("")) {
						currentCityCode = currentCityCode.substring(0, currentCityCode.length() - 1);
					}
				}
				citySelectText.setText(currentCityCode);
				loadMainConfig();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the app version, phone type 1, screen size and current city code;
	 * MainConfigResponseHandler handles the reply.
	 */
	private void loadMainConfig() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("uuid", "2000");
		params.put("version", AppConfig.versionName);
		params.put("phoneType", "1");
		params.put("width", AppConfig.screenWidth);
		params.put("height", AppConfig.screenHeight);
		params.put("cityCode", AppConfig.DEFAULT_CITY);
		HttpManager.getHttpClient().post("http://app.example/icode/mainConfig", params,
				new MainConfigResponseHandler(this, this));
	}

	private void switchTab(int index) {
		// The switch is skipped when the target equals previousTab; onCheckedChanged has just set
		// previousTab to the old tab, so this holds only when old and new are the same.
		if (index != previousTab) {

			// On the first call -1 becomes 0, so hideCurrentFragment tries the to-store fragment.
			// That fragment is still null at that point, so nothing is hidden.
			if (previousTab == -1) {
				previousTab = 0;
			}
			// The title bar is updated before the transaction so it matches the tab about to be
			// shown.
			updateTitleBar(index);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			hideCurrentFragment(fragmentTransaction);
					switch (index) {
					case 0:
						if (toStoreFragment == null) {
							// 如果toStoreFragment为空，则创建一个并添加到界面上
							toStoreFragment = new ToStoreFragment();
							fragmentTransaction.add(R.id.content, toStoreFragment);
						} else {
							// 如果toStoreFragment不为空，则直接将它显示出来
							toStoreFragment.onResume();
							fragmentTransaction.show(toStoreFragment);
						}
						break;
					case 1:
						if (toDoorFragment == null) {
							// 如果toDoorFragment为空，则创建一个并添加到界面上
							toDoorFragment = new ToDoorFragment();
							fragmentTransaction.add(R.id.content, toDoorFragment);
						} else {
							// 如果toDoorFragment不为空，则直接将它显示出来
							toDoorFragment.onResume();
							fragmentTransaction.show(toDoorFragment);
						}
						break;
					
					case 2:
						if (foundFragment == null) {
							// 如果foundFragment为空，则创建一个并添加到界面上
							foundFragment = new FoundFragment();
							fragmentTransaction.add(R.id.content, foundFragment);
						} else {
							// 如果foundFragment不为空，则直接将它显示出来
							foundFragment.onResume();
							fragmentTransaction.show(foundFragment);
						}
						break;
					case 3:
						if (mineFragment == null) {
							// 如果mineFragment为空，则创建一个并添加到界面上
							mineFragment = new MineFragment();
							fragmentTransaction.add(R.id.content, mineFragment);
						} else {
							// 如果mineFragment不为空，则直接将它显示出来
							mineFragment.onResume();
							fragmentTransaction.show(mineFragment);
						}
						break;
					case 4:
						if (moreFragment == null) {
							// 如果moreFragment为空，则创建一个并添加到界面上
							moreFragment = new MoreFragment();
							fragmentTransaction.add(R.id.content, moreFragment);
						} else {
							// 如果moreFragment不为空，则直接将它显示出来
							moreFragment.onResume();
							fragmentTransaction.show(moreFragment);
						}
						break;
					case 5:
						if (orderFragment == null) {
							// 如果orderFragment为空，则创建一个并添加到界面上
							orderFragment = new OrderFragment();
							fragmentTransaction.add(R.id.content, orderFragment);
						} else {
							// 如果orderFragment不为空，则直接将它显示出来
							orderFragment.onResume();
							fragmentTransaction.show(orderFragment);
						}
						break;
					case 6:
						if (homePageFragment == null) {
							// 如果homePageFragment为空，则创建一个并添加到界面上
							homePageFragment = new HomePageFragment();
							fragmentTransaction.add(R.id.content, homePageFragment);
						} else {
							// 如果homePageFragment不为空，则直接将它显示出来
							homePageFragment.onResume();
							fragmentTransaction.show(homePageFragment);
						}
						break;
					}
			// commit() is scheduled, not run at once, so a newly added fragment may not have a
			// view yet when the handler processes message 1. bindFragmentViews checks getView()
			// for null for that reason.
			fragmentTransaction.commit();
			handler.sendEmptyMessage(1);
		}
	}

	private void updateTitleBar(int index) {
		// Tabs 0 and 6 show the city, arrow and search view; tab 1 hides the arrow; tabs 2 to 5
		// hide all three. Tab 6 leaves the title text as it was.
		switch (index) {
		case 0:
			titleText.setText("");
			citySelectText.setVisibility(View.VISIBLE);
			downArrow.setVisibility(View.VISIBLE);
			searchView.setVisibility(View.VISIBLE);
			break;
		case 1:
			titleText.setText("");
			citySelectText.setVisibility(View.VISIBLE);
			downArrow.setVisibility(View.GONE);
			searchView.setVisibility(View.VISIBLE);
			break;
		case 2:
			titleText.setText("");
			citySelectText.setVisibility(View.GONE);
			downArrow.setVisibility(View.GONE);
			searchView.setVisibility(View.GONE);
			break;
		case 3:
			titleText.setText("");
			citySelectText.setVisibility(View.GONE);
			downArrow.setVisibility(View.GONE);
			searchView.setVisibility(View.GONE);
			break;
		case 4:
			titleText.setText("");
			citySelectText.setVisibility(View.GONE);
			downArrow.setVisibility(View.GONE);
			searchView.setVisibility(View.GONE);
			break;
		case 5:
			titleText.setText("");
			citySelectText.setVisibility(View.GONE);
			downArrow.setVisibility(View.GONE);
			searchView.setVisibility(View.GONE);
			break;
		case 6:
			citySelectText.setVisibility(View.VISIBLE);
			downArrow.setVisibility(View.VISIBLE);
			searchView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	private void delayedStart() {
		// With a known city the refresh message goes out at once; otherwise RefreshTriggerRunnable
		// runs after 4000 ms.
		if (!CommonUtil.isEmpty(AppConfig.city)) {
			handler.sendEmptyMessage(0);
		} else {
			handler.postDelayed(new RefreshTriggerRunnable(this), 4000);
		}
	}

	final void bindTabViews(int index) {
		// Only the to-store and to-door tabs have a category bar; any other index is ignored.
		if (index == TAB_TO_STORE || index == TAB_TO_DOOR) {
			bindFragmentViews(index);
		}
	}

	private void bindFragmentViews(int index) {
		// Views are read only when the fragment exists and has a view. Listeners are attached to a
		// bar only when all three of its sections were found.
		if (index == TAB_TO_STORE&&toStoreFragment!=null&&toStoreFragment.getView()!=null) {
			categoryLayout = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_catagary);
			categoryLayoutTop = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_catagary_top);
			filterLayout = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_filter);
			filterLayoutTop = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_filter_top);
			areaLayout = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_area);
			areaLayoutTop = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_area_top);
			orderLayout = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_order);
			orderLayoutTop = (LinearLayout) toStoreFragment.getView().findViewById(R.id.ll_order_top);
			filterText = (TextView) toStoreFragment.getView().findViewById(R.id.tv_filter);
			filterTextTop = (TextView) toStoreFragment.getView().findViewById(R.id.tv_filter_top);
			areaText = (TextView) toStoreFragment.getView().findViewById(R.id.tv_area);
			areaTextTop = (TextView) toStoreFragment.getView().findViewById(R.id.tv_area_top);
			orderText = (TextView) toStoreFragment.getView().findViewById(R.id.tv_order);
			orderTextTop = (TextView) toStoreFragment.getView().findViewById(R.id.tv_order_top);
			areaArrow = (ImageView) toStoreFragment.getView().findViewById(R.id.iv_area_arrow);
			areaArrowTop = (ImageView) toStoreFragment.getView().findViewById(R.id.iv_area_arrow_top);
			orderArrow = (ImageView) toStoreFragment.getView().findViewById(R.id.iv_order_arrow);
			orderArrowTop = (ImageView) toStoreFragment.getView().findViewById(R.id.iv_order_arrow_top);
			filterArrow = (ImageView) toStoreFragment.getView().findViewById(R.id.iv_filter_arrow);
			filterArrowTop = (ImageView) toStoreFragment.getView().findViewById(R.id.iv_filter_arrow_top);
			if (filterLayout != null && areaLayout != null && orderLayout != null) {
				filterLayout.setOnClickListener(this);
				areaLayout.setOnClickListener(this);
				orderLayout.setOnClickListener(this);
			}
			if (filterLayoutTop != null && areaLayoutTop != null && orderLayoutTop != null) {
				filterLayoutTop.setOnClickListener(this);
				areaLayoutTop.setOnClickListener(this);
				orderLayoutTop.setOnClickListener(this);
			}
		} else if (index == TAB_TO_DOOR&&toDoorFragment!=null&&toDoorFragment.getView()!=null) {
			categoryLayout = (LinearLayout) toDoorFragment.getView().findViewById(R.id.ll_catagary);
			filterLayout = (LinearLayout) toDoorFragment.getView().findViewById(R.id.ll_filter);
			areaLayout = (LinearLayout) toDoorFragment.getView().findViewById(R.id.ll_area);
			orderLayout = (LinearLayout) toDoorFragment.getView().findViewById(R.id.ll_order);
			filterText = (TextView) toDoorFragment.getView().findViewById(R.id.tv_filter);
			areaText = (TextView) toDoorFragment.getView().findViewById(R.id.tv_area);
			orderText = (TextView) toDoorFragment.getView().findViewById(R.id.tv_order);
			areaArrow = (ImageView) toDoorFragment.getView().findViewById(R.id.iv_area_arrow);
			orderArrow = (ImageView) toDoorFragment.getView().findViewById(R.id.iv_order_arrow);
			filterArrow = (ImageView) toDoorFragment.getView().findViewById(R.id.iv_filter_arrow);
			filterLayout.setOnClickListener(this);
			areaLayout.setOnClickListener(this);
			orderLayout.setOnClickListener(this);
		}
	}

	/**
	 * flag selects entry 0 or 1 of the three selection arrays. A non-empty selection turns its
	 * text to the nav_selected colour.
	 */
	private void refreshLabels(int flag) {
			areaText.setText(areaSelections[flag]);
			orderText.setText(orderSelections[flag]);
			filterText.setText(filterSelections[flag]);
		if (!"".equals(areaSelections[flag]) && !"".equals(areaSelections[flag])) {
		  areaText.setTextColor(getResources().getColor(R.color.nav_selected));
		} else {
		  areaText.setTextColor(Color.parseColor(""));
		}
		if ("".equals(orderSelections[flag])) {
		  orderText.setTextColor(Color.parseColor(""));
		} else {
		  orderText.setTextColor(getResources().getColor(R.color.nav_selected));
		}
		if ("".equals(filterSelections[flag])) {
		  filterText.setTextColor(Color.parseColor(""));
		} else {
		  filterText.setTextColor(getResources().getColor(R.color.nav_selected));
		}
	  }


	/**
	 * Hides the fragment stored under previousTab and calls onPause on it to pair with the
	 * onResume in switchTab. A null fragment is skipped.
	 */
	private void hideCurrentFragment(FragmentTransaction transaction) {
		switch (previousTab) {
		case 0:
			if (toStoreFragment != null) {
				toStoreFragment.onPause();
				transaction.hide(toStoreFragment);
			}
			break;
		case 1:
			if (toDoorFragment != null) {
				toDoorFragment.onPause();
				transaction.hide(toDoorFragment);
			}
			break;
		case 2:
			if (foundFragment != null) {
				foundFragment.onPause();
				transaction.hide(foundFragment);
			}
			break;
		case 3:
			if (mineFragment != null) {
				mineFragment.onPause();
				transaction.hide(mineFragment);
			}
			break;
		case 4:
			if (moreFragment != null) {
				moreFragment.onPause();
				transaction.hide(moreFragment);
			}
			break;
		case 5:
			if (orderFragment != null) {
				orderFragment.onPause();
				transaction.hide(orderFragment);
			}
			break;
		case 6:
			if (homePageFragment != null) {
				homePageFragment.onPause();
				transaction.hide(homePageFragment);
			}
			break;
		}
	}


	private void initOrderPopup() {
		// The ll_empty area below the list closes the popup when tapped.
		View contentView = View.inflate(this, R.layout.order_pop, null);
		orderListView = (ListView) contentView.findViewById(R.id.listView);
		LinearLayout linear = (LinearLayout) contentView.findViewById(R.id.ll_empty);
		linear.setOnClickListener(new OrderPopupCloseListener(this));
		orderPopup = new PopupWindow(contentView);
		orderPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
		orderPopup.setWidth(LayoutParams.MATCH_PARENT);
		// With a background drawable and focus, a PopupWindow closes on an outside touch or the
		// back key.
		orderPopup.setBackgroundDrawable(new BitmapDrawable());
		orderPopup.setFocusable(true);
		orderPopup.setOnDismissListener(new OrderArrowResetListener(this));
		orderListView.setOnItemClickListener(this);
	}

	private void initAreaPopup() {
		View popupView = View.inflate(this, R.layout.found_store_area_gridview_layout, null);
		areaGridView = (GridView) popupView.findViewById(R.id.gv_area);
		// The grid shows three columns; onItemClick maps its positions straight into areaList or
		// filterLabelList.
		areaGridView.setNumColumns(3);
		LinearLayout linear = (LinearLayout) popupView.findViewById(R.id.ll_empty);
		linear.setOnClickListener(new AreaPopupCloseListener(this));
		areaPopup = new PopupWindow(popupView);
		areaPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
		areaPopup.setWidth(LayoutParams.MATCH_PARENT);
		areaPopup.setBackgroundDrawable(new BitmapDrawable());
		areaPopup.setFocusable(true);
		// The dismiss listener is where the area arrow gets reset.
		areaPopup.setOnDismissListener(new FilterPopupDismissListener(this));
		areaGridView.setOnItemClickListener(this);
	}

	private void initBrandPopup() {
		View contentView = View.inflate(this, R.layout.found_store_brand_listview_layout, null);
		filterListView = (ListView) contentView.findViewById(R.id.lv_filter);
		// brandLayout is kept from the filter popup's layout but is not used again in this class.
		brandLayout = (LinearLayout) contentView.findViewById(R.id.ll_brand_listview);
		LinearLayout ll_pop = (LinearLayout) contentView.findViewById(R.id.ll_empty);
		ll_pop.setOnClickListener(new FilterPopupCloseListener(this));
		filterPopup = new PopupWindow(contentView);
		filterPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
		filterPopup.setWidth(LayoutParams.MATCH_PARENT);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setFocusable(true);
		filterPopup.setOnDismissListener(new FilterArrowResetListener(this));
		filterListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Lists are told apart by view id. Order sends its position as text ("0" to "3"). Area
		// sends the picked object or value. Filter sends its position. The target is brandCallback
		// on the to-door tab and areaCallback on any other tab.
		switch (parent.getId()) {
		case R.id.listView: // 排序
			orderText.setText(orderLabels.get(position));
			orderPopup.dismiss();
			if (currentTab == TAB_TO_DOOR && brandCallback != null) {
				brandCallback.onSelectExtra(position + "");
			} else if (currentTab != TAB_TO_DOOR && areaCallback != null) {
				areaCallback.onSelectValue(position + "");
			}
			break;
		case R.id.gv_area: // 区域（到家为分类标签）
			areaPopup.dismiss();
			if (currentTab == TAB_TO_DOOR && brandCallback != null) {
				// On to-door the grid holds filter labels, so the shown name and the value sent
				// come from filterLabelList; the label text changes only when a callback is
				// registered.
				areaText.setText(filterLabelList.get(position).getName());
				brandCallback.onSelectText(filterLabelList.get(position).getValue());
			} else if (currentTab != TAB_TO_DOOR && areaCallback != null) {
				areaText.setText(areaList.get(position).getAreaName());
				areaCallback.onAreaSelected(areaList.get(position));
			}
			break;
		case R.id.lv_filter: // 筛选
			// The label text is taken from the adapter item, so it follows whichever list
			// showFilterPopup loaded.
			filterText.setText(String.valueOf(parent.getItemAtPosition(position)));
			filterPopup.dismiss();
			if (currentTab == TAB_TO_DOOR && brandCallback != null) {
				brandCallback.onSelectValue(position + "");
			} else if (currentTab != TAB_TO_DOOR && areaCallback != null) {
				areaCallback.onSelectText(position + "");
			}
			break;
		default:
			break;
		}
	}



	/**
	 * Shows filterLabels[1] as if it had been picked and sends "1" to areaCallback, the same as
	 * tapping position 1 in the filter list outside the to-door tab. filterLabels must hold at
	 * least two entries.
	 */
	public void refreshFilterLabel() {
		List<String> labels = filterLabels;
		filterText.setText(labels.get(1));
		if ("".equals(labels.get(1))) {
		  filterText.setTextColor(Color.parseColor(""));
		} else {
		  filterText.setTextColor(getResources().getColor(R.color.nav_selected));
		}
		if (areaCallback != null) {
			areaCallback.onSelectText("1");
		}
	}


	/**
	 * Registered by fragments through setAreaCallback. onItemClick calls onAreaSelected,
	 * onSelectValue and onSelectText with list positions, except onAreaSelected, which gets the
	 * Area object.
	 */
	public static interface AreaSelectListener {

		void onAreaSelected(Area area);

		void onSelectValue(String value);

		void onSelectText(String value);

		void onReset();
	}

	/**
	 * The to-door counterpart. onItemClick sends order positions to onSelectExtra, filter
	 * positions to onSelectValue and label values to onSelectText.
	 */
	public static interface BrandSelectListener {
		void onSelectExtra(String value);

		void onSelectValue(String value);

		void onSelectText(String value);

		void onReset();
	}



	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The first back press shows a toast and records the time; a second one within 2000 ms
		// stops location and exits. Example: presses at 10000 and 11500 ms give a gap of 1500, so
		// the app exits; a press at 12500 instead would give 2500 and only show the toast again.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", 1000).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				LocationClient locationClient = ((MyApplication) getApplication()).locationClient;
				// The location client is stopped only if it exists and is running, before the app
				// exits.
				if (locationClient != null && locationClient.isStarted()) {
					locationClient.stop();
				}
				MyApplication.getInstance().exit();
			}
			return true;
		} else {
			// A menu key press is consumed so no options menu opens; every other key goes to the
			// default dispatch.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			} else {
				return super.dispatchKeyEvent(event);
			}
		}
	}

	private void logout() {
		// A missing loginType counts as "1", and "1" makes this method do nothing. "4" revokes the
		// WeChat grant and "2" the Sina Weibo grant. Every type other than "1" then clears the
		// stored profile and credential keys.
		String loginType = (String) SpUtil.get(this, "loginType", "1");
		if (!"1".equals(loginType)) {
			if ("4".equals(loginType)) {
				AppConfig.socialService.deleteOauth(this, SHARE_MEDIA.WEIXIN, new WeixinExitListener(this));
			} else if ("2".equals(loginType)) {
				AppConfig.socialService.deleteOauth(this, SHARE_MEDIA.SINA, new WeiboExitListener(this));
			}
			SpUtil.remove(this, "telephone");
			SpUtil.remove(this, "userpwd");
			SpUtil.remove(this, "userHeadImg");
			SpUtil.remove(this, "nickName");
			SpUtil.remove(this, "userSignature");
			SpUtil.remove(this, "gender");
			SpUtil.remove(this, "loginType");
			SpUtil.remove(this, "hasLocalHeadImg");
		}
	}

	public void setAreaCallback(AreaSelectListener callback) {
		this.areaCallback = callback;
	}

	public void setBrandCallback(BrandSelectListener callback) {
		this.brandCallback = callback;
	}

	public void onBrandSelected(Brand brand) {
		// A brand with an empty name sets the filter label to darker gray; any other name uses
		// nav_selected. areaCallback then gets an empty text.
		String text = brand.getBrandName();
		filterText.setText(text);
		if ("".equals(text)) {
		  filterText.setTextColor(getResources().getColor(android.R.color.darker_gray));
		} else {
		  filterText.setTextColor(getResources().getColor(R.color.nav_selected));
		}
		if (areaCallback != null) {
			areaCallback.onSelectText("");
		}
	}

	/**
	 * 按类型返回findViewById的结果
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findViewCompat(int id) {
		// The cast is unchecked here; a mismatched type fails with ClassCastException where the
		// result is assigned, not in this method.
		return (T) findViewById(id);
	}

	public void showLoading(final boolean cancelOutside) {
		// cancelOutside is passed to DialogUtil, which decides whether the dialog can be
		// dismissed.
		DialogUtil.showDialogCancelable(this, cancelOutside);
	}

	public void hideLoading() {
		DialogUtil.dismissDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate so the application list does not keep a destroyed
		// activity.
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-runs switchTab for the current tab; the first resume shows the home page
		// because currentTab starts at 6.
		switchTab(currentTab);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void checkTab(int id) {
		// Checking a different button fires onCheckedChanged, which switches the tab; checking the
		// button already selected does not.
		menuRadioGroup.check(id);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// rb_to_store maps to the home page (6), not to tab 0. rb_order maps to 5, rb_to_door to
		// 1, rb_find to 2, rb_mine to 3 and rb_more to 4. An unknown id leaves currentTab
		// unchanged, so previousTab equals it and switchTab does nothing.
		previousTab = currentTab;
		switch (checkedId) {
		case R.id.rb_to_store:
			currentTab = 6;
			break;
		case R.id.rb_order:
			currentTab = TAB_TO_STORE + 5;
			break;
		case R.id.rb_to_door:
			currentTab = TAB_TO_DOOR;
			break;
		case R.id.rb_find:
			currentTab = TAB_TO_STORE + 2;
			break;
		case R.id.rb_mine:
			currentTab = TAB_TO_STORE + 3;
			break;
		case R.id.rb_more:
			currentTab = TAB_TO_STORE + 4;
			break;
		}
		switchTab(currentTab);
	}

	public OrderFragment getOrderFragment() {
		// Returns null until the order tab has been shown once.
		return orderFragment;
	}

}
