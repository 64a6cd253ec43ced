/*
 * An Android screen lists service items fetched from the server, filtered by category, sort order,
 * filter choice, search key and the user's location. onCreate sets up the location client, reads
 * the intent and views in initData, and then asks for the first page. Three dropdown popups under
 * the category bar each change one query field, clear the current list and request it again. A
 * location fix stores coordinates in AppConfig and asks for the first page again, while
 * pull-to-refresh and load-more go through XListView callbacks into the same request code.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.AdAreaAdapter;
import com.android.anshuang.adapter3.OrderPopAdapter;
import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.ItemMenuAdBean;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 产品列表页面
 */
public class StoreItemListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.XListViewListener, BDLocationListener {
    /**
     * Each arrow is rotated to 180 degrees over 300 ms when its popup is shown.
     */
    ImageView itemTypeArrow;
    ImageView orderArrow;
    ImageView filterArrow;

    /**
     * These popups are built once in initData and reused, but their adapters are recreated each
     * time one is shown.
     */
    PopupWindow areaPopup;
    PopupWindow orderPopup;
    PopupWindow filterPopup;

    private ListView orderListView;
    private GridView areaGrid;
    /**
     * This class only reads this list. While it is null, tapping the category header posts a menu
     * request instead of showing the grid.
     */
    List<ItemMenuAdBean> menuAds;
    private List<String> orderNames;
    private List<String> filterNames;

    XListView storeListView;
    StoreItemListAdapter adapter;
    /**
     * Null or empty means loadServiceItems will send a request. Each selection handler sets it to
     * null for that reason.
     */
    List<ServiceItem> serviceItems;
    /**
     * Sent as loadedNum on load-more and reset to 0 whenever a popup selection changes the query.
     * It is not incremented in this class.
     */
    int loadedCount = 0;

    public ListView brandListView;
    LocationClient locationClient;
    /**
     * True only when the screen was opened with a search key and no listType. Tapping the search
     * box then closes the screen instead of opening a new search.
     */
    private boolean searchMode;

    private ItemMenuAdBean selectedMenuAd;
    /**
     * These defaults are sent until the intent or a popup changes them. sortType and filterType
     * hold the tapped row index as text, so the third row gives "2".
     */
    private String listType = "3";
    private String sortType = "0";
    private String filterType = "0";
    private String listTypeId = "0";
    private String searchKey = "";
    private TextView searchText;
    /**
     * This handler runs the delayed refresh runnable on the main thread.
     */
    private Handler handler = new Handler();

    private LinearLayout categoryLayout;
    private LinearLayout itemTypeLayout;
    private TextView itemTypeText;
    private LinearLayout filterLayout;
    private TextView filterText;
    private LinearLayout orderLayout;
    private TextView orderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_item_list);
        locationClient = new LocationClient(this);
        initLocationClient();
        // Locating starts only when no location description is cached yet. When a fix arrives,
        // onReceiveLocation reloads the first page with the new coordinates.
        if (TextUtils.isEmpty(AppConfig.locationDescribe) && !locationClient.isStarted()) {
            locationClient.start();
        }
        // initData must run first because it finds the views and reads listType, listTypeId and
        // searchKey from the intent, and the request uses all of these.
        initData();
        loadServiceItems();
    }

    public void initLocationClient() {
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(""); //设置返回的定位结果坐标系
        // The scan interval is 300000 ms, which is five minutes. In practice onReceiveLocation
        // stops the client after its first result.
        int span = 300000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        locationClient.setLocOption(option);
    }

    @Override
    public void initData() {
        // This may be null when no menu entry was passed, and initMenuData checks for that.
        selectedMenuAd = (ItemMenuAdBean) getIntent().getSerializableExtra("itemMenuAdBean");

        if (!CommonUtil.isBlank(getIntent().getStringExtra("listType"))) {
            listType = getIntent().getStringExtra("listType");
        }
        if (!CommonUtil.isBlank(getIntent().getStringExtra("searchKey"))) {
            searchKey = getIntent().getStringExtra("searchKey");
        }

        searchText = (TextView) findView(R.id.tv_search);
        // Search mode needs both a missing listType extra and a non-blank search key.
        if (CommonUtil.isBlank(getIntent().getStringExtra("listType")) && !CommonUtil.isBlank(getIntent().getStringExtra("searchKey"))) {
            searchMode = true;
            searchText.setText(searchKey);
        }

        titleView = (TextView) findView(R.id.tv_title);

        categoryLayout = (LinearLayout) findView(R.id.ll_catagary);
        itemTypeLayout = (LinearLayout) findView(R.id.ll_item_Type);
        filterLayout = (LinearLayout) findView(R.id.ll_filter);
        orderLayout = (LinearLayout) findView(R.id.ll_order);

        itemTypeText = (TextView) findView(R.id.tv_item_type);
        filterText = (TextView) findView(R.id.tv_filter);
        orderText = (TextView) findView(R.id.tv_order);

        itemTypeArrow = (ImageView) findView(R.id.iv_item_type_arrow);
        orderArrow = (ImageView) findView(R.id.iv_order_arrow);
        filterArrow = (ImageView) findView(R.id.iv_filter_arrow);

        storeListView = (XListView) findView(R.id.lv_store_item);

        // The popups are built before initView, so their list views and listeners exist before any
        // header can be tapped.
        initAreaPopup();
        initOrderPopup();
        initFilterPopup();

        initView();
    }

    @Override
    public void initView() {
        searchText.setOnClickListener(this);

        itemTypeLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);

        // Pull-to-load-more starts disabled. The refresh label shows the stored time, or the
        // default text if no time has been saved.
        storeListView.setPullLoadEnable(false);
        storeListView.setRefreshTime((String) SpUtil.get(StoreItemListActivity.this, "to_store_last_refresh_time", "您还没有刷新过呢"));
        storeListView.setOnItemClickListener(this);
        storeListView.setXListViewListener(this);
        initMenuData();
    }

    private void initMenuData() {

        //初始化菜单的标题,加亮,同产品分类
        if (selectedMenuAd != null) {
            // Concatenating with "" turns a null ad name into the text "null" rather than
            // throwing. listTypeId takes the menu id so the first request is limited to this
            // category.
            titleView.setText(selectedMenuAd.getAdName() + "");
            listTypeId = selectedMenuAd.getItemMenuId();
            itemTypeText.setText(selectedMenuAd.getAdName() + "");
            if ("".equals(itemTypeText.getText().toString())) {
                itemTypeText.setTextColor(Color.parseColor(""));
            } else {
                itemTypeText.setTextColor(getResources().getColor(R.color.nav_selected));
            }
        }

        // The index of each entry becomes sortType or filterType when tapped, so the list sizes
        // set which positions can be sent.
        orderNames = new ArrayList<>();
        orderNames.add("");
        orderNames.add("");
        orderNames.add("");
        orderNames.add("");
        filterNames = new ArrayList<>();
        filterNames.add("");
        filterNames.add("");
        filterNames.add("");
        filterNames.add("");
    }

    /**
     * The order popup closes through a click listener on its empty area and reports dismissal
     * through PopupDismissListener. Row taps go to onItemClick under the R.id.listView case.
     */
    private void initOrderPopup() {
        View view = View.inflate(this, R.layout.order_pop, null);
        orderListView = (ListView) view.findViewById(R.id.listView);
        LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(new PopupDismissClickListener(StoreItemListActivity.this));
        orderPopup = new PopupWindow(view);
        orderPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
        orderPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Setting a background drawable together with focusable lets taps outside the popup or the
        // Back key dismiss it.
        orderPopup.setBackgroundDrawable(new BitmapDrawable());
        orderPopup.setFocusable(true);

        orderPopup.setOnDismissListener(new PopupDismissListener(StoreItemListActivity.this));

        orderListView.setOnItemClickListener(this);
    }

    private void initAreaPopup() {
        View view = View.inflate(this, R.layout.found_store_area_gridview_layout, null);
        areaGrid = (GridView) view.findViewById(R.id.gv_area);
        // Category entries are laid out three per row.
        areaGrid.setNumColumns(3);
        LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(new StoreItemPopupCloseClickListener(StoreItemListActivity.this));
        areaPopup = new PopupWindow(view);
        areaPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
        areaPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        areaPopup.setBackgroundDrawable(new BitmapDrawable());
        areaPopup.setFocusable(true);

        areaPopup.setOnDismissListener(new StoreItemMaskDismissListener(this));
        areaGrid.setOnItemClickListener(this);
    }

    private void initFilterPopup() {
        View view = View.inflate(this, R.layout.found_store_brand_listview_layout, null);
        brandListView = (ListView) view.findViewById(R.id.lv_filter);
        LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyLayout.setOnClickListener(new StoreItemSortCloseClickListener(StoreItemListActivity.this));
        filterPopup = new PopupWindow(view);
        filterPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
        filterPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setFocusable(true);

        filterPopup.setOnDismissListener(new StoreItemFilterDismissListener(StoreItemListActivity.this));
        brandListView.setOnItemClickListener(this);
    }

    private void loadServiceItems() {
        // A request is sent only when no items are held. This is why each selection handler clears
        // serviceItems before calling here. The offset is always "0", and the response goes to
        // StoreItemLoadMoreHandler with the flag true.
        if (serviceItems == null || serviceItems.size() <= 0) {
            String noun = "";
            String urlKeyWithSign = SignUtil.getInterfaceUrl(noun);
            RequestParams params = new RequestParams();
            params.put("appSecret", noun);
            params.put("listType", listType);
            params.put("listTypeId", listTypeId);
            params.put("autoSort", sortType);
            params.put("filterType", filterType);
            params.put("searchKey", searchKey);
            params.put("customerLongitude", AppConfig.longitude);
            params.put("customerLatitude", AppConfig.latitude);
            params.put("customerId", AppConfig.district);
            params.put("loadedNum", "0");
            LogUtil.info(TAG, params.toString());

            HttpManager.getHttpClient().post(urlKeyWithSign, params, new StoreItemLoadMoreHandler(StoreItemListActivity.this, StoreItemListActivity.this, true));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 2000 ms and then runs StoreItemRefreshRunnable.
        handler.postDelayed(new StoreItemRefreshRunnable(StoreItemListActivity.this), 2000);
    }

    /**
     * This builds the same parameters as loadServiceItems, but it always sends the request.
     * firstInitData chooses the offset: true sends 0, and false sends loadedCount, so with
     * loadedCount at 20 the server is asked for items after the first 20.
     */
    private void requestServiceItems(boolean firstInitData) {
        String noun = "";
        String urlKeyWithSign = SignUtil.getInterfaceUrl(noun);
        RequestParams params = new RequestParams();
        params.put("appSecret", noun);
        params.put("listType", listType);
        params.put("listTypeId", listTypeId);
        params.put("autoSort", sortType);
        params.put("filterType", filterType);
        params.put("searchKey", searchKey);
        params.put("customerLongitude", AppConfig.longitude);
        params.put("customerLatitude", AppConfig.latitude);
        params.put("customerId", AppConfig.district);
        if (firstInitData) {
            params.put("loadedNum", 0);
        } else {
            params.put("loadedNum", loadedCount);
        }
        LogUtil.info(TAG, params.toString());

        HttpManager.getHttpClient().post(urlKeyWithSign, params, new StoreItemListResponseHandler(StoreItemListActivity.this, activity, firstInitData));
    }

    /**
     * This stops both XListView indicators and stores the current time in SharedPreferences. It
     * also shows that time as the new refresh label.
     */
    final void onLoadComplete() {
        storeListView.stopRefresh();
        storeListView.stopLoadMore();
        SpUtil.put(activity, "store_item_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
        storeListView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page, starting from loadedCount.
        requestServiceItems(false);
    }


    @Override
    public void onClick(View v) {
        // One listener handles the search box and the three headers of the category bar. It tells
        // them apart by view id.
        switch (v.getId()) {
            case R.id.tv_search:
                if (searchMode) {
                    finish();
                } else {
                    Intent intentSearch = new Intent(this, SearchItemActivity.class);
                    startActivity(intentSearch);
                }
                break;
            case R.id.ll_item_Type:
                showItemTypeMenu();
                break;
            case R.id.ll_order:
                showOrderPopup();
                break;
            case R.id.ll_filter:
                showFilterPopup();
                break;
        }
    }

    private void showItemTypeMenu() {
        // The category menu is fetched once. After menuAds is filled, later taps go straight to
        // showAreaPopup without a network call.
        if (menuAds != null) {
            showAreaPopup();
        } else {
            String nounName = "";
            String url = SignUtil.getInterfaceUrl(nounName);
            RequestParams params = new RequestParams();
            params.put("appSecret", nounName);
            HttpManager.getHttpClient().post(url, params, new ItemMenuAdHandler(StoreItemListActivity.this, StoreItemListActivity.this, true));
        }
    }

    final void showAreaPopup() {
        // A new adapter is made over menuAds on each show, so a refreshed list is picked up.
        AdAreaAdapter adapter = new AdAreaAdapter(menuAds, activity);
        areaGrid.setAdapter(adapter);

        int[] location = new int[2];
        ViewCompat.animate(itemTypeArrow).rotation(180).setDuration(300).start();
        categoryLayout.getLocationOnScreen(location);
        // The popup fills the space from below the category bar to the bottom of the screen. For
        // example, with a 1920 screen height, the bar top at y=300 and a bar height of 100, the
        // popup height is 1520.
        int height = CommonUtil.parseIntOrDefault(AppConfig.screenHeight, 0) - location[1] - categoryLayout.getHeight();
        areaPopup.setHeight(height);
        areaPopup.showAsDropDown(categoryLayout);
    }

    // 累加区域名称末尾括号中的数量
    protected int sumAreaCounts(List<Area> areas) {
        // The count is the text between the first "(" and the last character, so "Name(12)" adds
        // 12. An empty list returns 0. A count that is not a number throws NumberFormatException.
        int amount = 0;
        for (Area area : areas) {
            String areaStr = area.getAreaName().trim();
            int startIndex = areaStr.indexOf("(");
            int endIndex = areaStr.length() - 1;
            String amountStr = areaStr.substring(startIndex + 1, endIndex);
            LogUtil.info(TAG, amountStr);
            amount = amount + Integer.parseInt(amountStr);
        }
        return amount;
    }

    private void showFilterPopup() {
        // Each time the filter popup opens, a new OrderPopAdapter is built over filterNames. Its
        // height uses the same screen-minus-bar calculation as the category popup.
        ViewCompat.animate(filterArrow).rotation(180).setDuration(300).start();
        OrderPopAdapter adapter = new OrderPopAdapter(StoreItemListActivity.this, filterNames);
        brandListView.setAdapter(adapter);

        int[] location = new int[2];
        categoryLayout.getLocationOnScreen(location);
        int height = CommonUtil.parseIntOrDefault(AppConfig.screenHeight, 0) - location[1] - categoryLayout.getHeight();
        filterPopup.setHeight(height);
        filterPopup.showAsDropDown(categoryLayout);
    }

    private void showOrderPopup() {
        // This works the same way as the filter popup, but uses orderNames and orderListView.
        ViewCompat.animate(orderArrow).rotation(180).setDuration(300).start();
        OrderPopAdapter adapter = new OrderPopAdapter(StoreItemListActivity.this, orderNames);
        orderListView.setAdapter(adapter);

        int[] location = new int[2];
        categoryLayout.getLocationOnScreen(location);
        int height = CommonUtil.parseIntOrDefault(AppConfig.screenHeight, 0) - location[1] - categoryLayout.getHeight();
        orderPopup.setHeight(height);
        orderPopup.showAsDropDown(categoryLayout);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.info(TAG, "pos=" + position);
        // One item listener serves the item list and all three popups, and the parent id chooses
        // the case.
        switch (parent.getId()) {
            case R.id.lv_store_item://产品列表
                // Position 0 is ignored and the other positions shift down by one. For example,
                // tapping position 3 opens serviceItems.get(2).
                if (serviceItems != null && position != 0) {
                    ServiceItem item = serviceItems.get(position - 1);
                    if (item != null) {
                        Intent intentWeb = new Intent(this, ItemDetailActivity.class);
                        intentWeb.putExtra("ItemId", item.getItemId());
                        startActivity(intentWeb);
                    }
                }
                break;
            case R.id.gv_area://产品分类
                // menuAds is not null-checked here because the grid only gets an adapter after
                // menuAds has been loaded.
                ItemMenuAdBean bean = menuAds.get(position);
                if (bean != null) {
                    itemTypeText.setText(bean.getAdName() + "");//产品分类点菜单中事件
                    titleView.setText(bean.getAdName() + "");
                    if ("".equals(itemTypeText.getText().toString())) {
                        itemTypeText.setTextColor(Color.parseColor(""));
                    } else {
                        itemTypeText.setTextColor(getResources().getColor(R.color.nav_selected));
                    }
                    if (areaPopup != null && areaPopup.isShowing()) {
                        areaPopup.dismiss();
                    }
                    // The new category id is set before clearing the list and offset, so the
                    // reload in loadServiceItems sends the new category from offset 0.
                    listTypeId = bean.getItemMenuId();
                    serviceItems = null;
                    loadedCount = 0;
                    loadServiceItems();
                }
                break;
            case R.id.lv_filter:
                filterText.setText(filterNames.get(position));
                if ("".equals(filterText.getText().toString())) {
                    filterText.setTextColor(Color.parseColor(""));
                } else {
                    filterText.setTextColor(getResources().getColor(R.color.nav_selected));
                }
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // The tapped row index becomes the filter code. The list is then cleared so that
                // loadServiceItems actually sends the request.
                filterType = position + "";
                serviceItems = null;
                loadedCount = 0;
                loadServiceItems();
                break;
            case R.id.listView:
                orderText.setText(orderNames.get(position));
                if ("".equals(orderText.getText().toString())) {
                    orderText.setTextColor(Color.parseColor(""));
                } else {
                    orderText.setTextColor(getResources().getColor(R.color.nav_selected));
                }
                if (orderPopup != null && orderPopup.isShowing()) {
                    orderPopup.dismiss();
                }
                // The tapped row index becomes the sort code sent as autoSort.
                sortType = position + "";
                serviceItems = null;
                loadedCount = 0;
                loadServiceItems();
                break;
        }
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix is used only when it carries an address. Its description and coordinates go into
        // the static AppConfig fields that every request reads, and then the first page is
        // requested again.
        if (!TextUtils.isEmpty(location.getAddrStr())) {
            AppConfig.locationDescribe = location.getLocationDescribe();
            AppConfig.longitude = String.valueOf(location.getLongitude());
            AppConfig.latitude = String.valueOf(location.getLatitude());
            requestServiceItems(true);
        }
        // The client stops after any result, even one without an address, so the five-minute
        // periodic scan does not repeat.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Locating is stopped when the screen is no longer visible. The client is not restarted
        // when the screen returns.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

}
