/*
 * Runs the home page by loading four sections in a fixed chain: item menus, top ads, category ads,
 * then recommended stores. Each of the first three request callbacks stores its list on this
 * fragment, updates its view and starts the next request, while the store stage runs only when
 * AppConfig holds a longitude. Location fixes in onReceiveLocation restart the chain at the first
 * section whose list is still null. Pull-to-refresh and an area reset only restart location, so
 * they reload through a new fix. Taps on menus, ads and stores become activity starts or tab
 * switches.
 */
package com.android.anshuang.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.activity.mine.MineCunponActivtiy;
import com.android.anshuang.activity.mine.RechargeActivity;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.activity.tostore.ItemDetailActivity;
import com.android.anshuang.activity.tostore.SearchResultActivity;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.activity.tostore.StoreItemListActivity;
import com.android.anshuang.activity.tostore.StoreListActivity;
import com.android.anshuang.bean.AdBean;
import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.ItemMenuAdBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * @描述 ：首页<br>
 */
public class HomePageFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        MainActivity.AreaSelectListener, BDLocationListener,
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * Package-private like the other view and list fields, since the callback classes in this
     * package write to them directly; every callback's onFinish calls onRefreshComplete on it.
     */
    PullToRefreshScrollView pullRefreshView;
//  分类项菜单
    GridView categoryGrid;
    /**
     * Null until ItemMenuCallback parses a code "1" reply; onReceiveLocation treats null as the
     * menu stage not yet done.
     */
    List<ItemMenuAdBean> menuItems;
//  广告条目
    LinearLayout adsLayout;
    ImageView adImage0;
    ImageView adImage1;
    ImageView adImage2;
    ImageView adImage3;
    /**
     * Set by AdCallback; clicks on the four images use it only when it holds exactly four entries.
     */
    List<AdBean> topAds;
//  休闲类别
    GridView storeCategoryGrid;
    /**
     * Set by CategoryAdCallback and indexed by grid position in onItemClick.
     */
    List<AdBean> categoryAds;
//  推荐店铺
    ListView recommendList;
    /**
     * Set by StoreListCallback and indexed by list position in onItemClick.
     */
    List<Store> recommendStores;
    private TextView lookMoreText;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.home_page_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    /**
     * Created in lazyLoad and stopped in onDestroyView, so every method that touches it assumes
     * lazyLoad has already run.
     */
    private LocationClient locationClient;
    @Override
    public void lazyLoad() {
        // The client must be built and configured by initLocation before it may be started below.
        locationClient = new LocationClient(getActivity());
        initLocation();
        pullRefreshView = (PullToRefreshScrollView) findView(R.id.pull_sv);
        categoryGrid = (GridView) findView(R.id.gv_item_category);
        adsLayout = (LinearLayout) findView(R.id.ll_ads);
        adImage0 = (ImageView) findView(R.id.iv_ad0);
        adImage1 = (ImageView) findView(R.id.iv_ad1);
        adImage2 = (ImageView) findView(R.id.iv_ad2);
        adImage3 = (ImageView) findView(R.id.iv_ad3);
        storeCategoryGrid = (GridView) findView(R.id.gv_store_category);
        recommendList = (ListView) findView(R.id.lv_recommend_store);
        lookMoreText = (TextView) findView(R.id.tv_look_more);
//      初始化分类项菜单
        loadItemMenus(true);
        // Location is requested only when AppConfig has no cached latitude; with a cached one, the
        // chain started above reaches the store stage using the stored coordinates.
        if (TextUtils.isEmpty(AppConfig.latitude) && !locationClient.isStarted()) {
            locationClient.start();
        }
        // Despite its name, reload only attaches the refresh and click listeners; it does not
        // fetch data.
        reload();
    }

    @Override
    public void onDestroyView() {
        // Ends location fixes, each of which could start new home-page requests, once the view is
        // gone.
        locationClient.stop();
        super.onDestroyView();
    }

    @Override
    public void reload() {
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);
        categoryGrid.setOnItemClickListener(this);
        adImage0.setOnClickListener(this);
        adImage1.setOnClickListener(this);
        adImage2.setOnClickListener(this);
        adImage3.setOnClickListener(this);
        storeCategoryGrid.setOnItemClickListener(this);
        recommendList.setOnItemClickListener(this);
        lookMoreText.setOnClickListener(this);
    }

    /**
     * Must run before locationClient.start. It registers this fragment for fixes and sets the
     * options, including the address lookup that onReceiveLocation checks.
     */
    public void initLocation(){
        //注册监听函数
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        option.setCoorType("");
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(3000);
        //需要返回地址信息
        option.setIsNeedAddress(true);
        // With a 3000 ms scan span the client keeps delivering fixes while started;
        // onReceiveLocation stops it after the first fix that carries an address.
        locationClient.setLocOption(option);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for MainActivity's area callbacks, which arrive at onSelectText,
        // onAreaSelected, onSelectValue and onReset below; other hosts skip this.
        if (null != hostActivity && hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).setAreaCallback(this);
        }
    }

    /**
     *加载分类项菜单
     */
    private void loadItemMenus(boolean showLoadingDialog) {
        // A true flag forces the request even when menus are already loaded, and both callers in
        // this class pass true. Whether a loading indicator appears is decided by firstLoad in
        // ItemMenuCallback, not by this flag.
        if (null == menuItems || menuItems.size() <= 0 || showLoadingDialog) {
            String sign = SignUtil.getInterfaceUrl("");

            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            // Starts the chain: ItemMenuCallback calls loadTopAds when it is done, whatever the
            // outcome.
            HttpManager.getHttpClient().post(sign, params, new ItemMenuCallback(this, hostActivity, false));
        }
    }

    //  加载广告
    final void loadTopAds() {
        // Second stage, called from ItemMenuCallback and onReceiveLocation; adShowType "3" marks
        // the top-ad request, and customerId carries AppConfig.district.
        String sign = SignUtil.getInterfaceUrl("");

        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("adShowType", "3");
        params.put("customerId", AppConfig.district);
        LogUtil.info(currentPageName, params.toString());
        HttpManager.getHttpClient().post(sign, params, new AdCallback(this, hostActivity, false));
    }

    //  加载并显示休闲类别
    final void loadBottomAds() {
        // Third stage, called from AdCallback and onReceiveLocation; adShowType "4" requests the
        // category ads shown in storeCategoryGrid.
        String sign = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("adShowType", "4");
        params.put("customerId", AppConfig.district);
        LogUtil.info(currentPageName, params.toString());
        HttpManager.getHttpClient().post(sign, params, new CategoryAdCallback(this, hostActivity, false));
    }

    /**
     * Last stage and the only one that needs coordinates. With no longitude in AppConfig it
     * returns without a request, so the first run of the chain can stop here until
     * onReceiveLocation supplies a fix and calls it again.
     */
    final void loadRecommendStores() {
        if (TextUtils.isEmpty(AppConfig.longitude)) {
            return;
        }
        String sign = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("listType", "3");
        params.put("autoSort", "");
        params.put("filterType", "");
        params.put("areaId", "");
        params.put("searchKey", "");
        params.put("customerLongitude", AppConfig.longitude);
        params.put("customerLatitude", AppConfig.latitude);
        params.put("customerId", AppConfig.district);
        params.put("loadedNum", "0");
        LogUtil.info(currentPageName, params.toString());

    // StoreListCallback ends the chain and starts no further request.
    HttpManager.getHttpClient().post(sign, params, new StoreListCallback(this, hostActivity, false));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's id picks which list the position indexes; each list is the one handed to
        // that view's adapter, so positions line up.
        switch (parent.getId()) {
            case R.id.gv_item_category :
                if (null != menuItems) {
                    ItemMenuAdBean bean = menuItems.get(position);
                    if (null != bean) {
                        Intent intent = new Intent(hostActivity, StoreItemListActivity.class);
                        intent.putExtra("itemMenuAdBean", bean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.gv_store_category :
                if (null != categoryAds) {
                    AdBean bean = categoryAds.get(position);
                    if (null != bean) {
                        handleAdClick(bean.getAdType(), bean.getAdValue(), bean.getAdTitle());
                    }
                }
                break;
            case R.id.lv_recommend_store :
                if (null != recommendStores) {
                    Store store = recommendStores.get(position);
                    if (null != store) {
                        Intent intent = new Intent(hostActivity, StoreDetailActivity.class);
                        intent.putExtra("shopId", store.getShopId());
                        intent.putExtra("shopType", store.getShopType());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad0 :
                // Each image handles taps only when exactly four ads loaded, the same condition
                // under which AdCallback drew them; with any other count, taps are ignored.
                if (null != topAds && topAds.size() == 4 && null != topAds.get(0)) {
                    handleAdClick(topAds.get(0).getAdType(), topAds.get(0).getAdValue(),
                            topAds.get(0).getAdTitle());
                }
                break;
            case R.id.iv_ad1 :
                if (null != topAds && topAds.size() == 4 && null != topAds.get(1)) {
                    handleAdClick(topAds.get(1).getAdType(), topAds.get(1).getAdValue(),
                            topAds.get(1).getAdTitle());
                }
                break;
            case R.id.iv_ad2 :
                if (null != topAds && topAds.size() == 4 && null != topAds.get(2)) {
                    handleAdClick(topAds.get(2).getAdType(), topAds.get(2).getAdValue(),
                            topAds.get(2).getAdTitle());
                }
                break;
            case R.id.iv_ad3 :
                if (null != topAds && topAds.size() == 4 && null != topAds.get(3)) {
                    handleAdClick(topAds.get(3).getAdType(), topAds.get(3).getAdValue(),
                            topAds.get(3).getAdTitle());
                }
                break;
            case R.id.tv_look_more :
                Intent intent = new Intent(hostActivity, StoreListActivity.class);
                startActivity(intent);
                break;
        }
    }

    //  广告点击处理
    private void handleAdClick(String adType, String adValue, String adTitle) {
        // Type "0", and any type not matched below, does nothing. adValue carries the target id or
        // keyword, and adTitle is used only by the HTML page.
        if (!"0".equals(adType)){
//          0无事件,1门店详情,2门店列表,3项目详情,4项目列表,5按摩师详情,6上门按摩,7搜索列表(搜索关键词),8文章详情,9发现,10HTML地址,11充值,12优惠券,13找优惠具体优惠门店,14预约具体门店,15找优惠具体优惠项目,16预约具体项目
            if ("1".equals(adType)){
                // Ad-driven store opens pass an empty shopType, unlike the recommended list, which
                // passes the store's own type.
                Intent intent = new Intent(hostActivity,StoreDetailActivity.class);
                intent.putExtra("shopId",adValue);
                intent.putExtra("shopType","");
                hostActivity.startActivity(intent);
            }else if ("2".equals(adType)){
                Intent intent = new Intent(hostActivity,StoreListActivity.class);
                hostActivity.startActivity(intent);
            }else if ("3".equals(adType)){
                Intent intent = new Intent(hostActivity,ItemDetailActivity.class);
                intent.putExtra("ItemId",adValue);
                hostActivity.startActivity(intent);
            }else if ("4".equals(adType)){
                Intent intent = new Intent(hostActivity,StoreItemListActivity.class);
                hostActivity.startActivity(intent);
            }else if ("5".equals(adType)){
                Intent intent = new Intent(hostActivity,BodyRunnerDetailActivity.class);
                intent.putExtra("MasseurId",adValue);
                hostActivity.startActivity(intent);
            }else if ("6".equals(adType)){
//              切换到主界面的上门按摩页
                if (null != hostActivity && hostActivity instanceof MainActivity) {
                    ((MainActivity) hostActivity).checkTab(R.id.rb_to_door);
                }
            }else if ("7".equals(adType)){
                Intent intent = new Intent(hostActivity,SearchResultActivity.class);
                intent.putExtra("search_key_word",adValue);
                hostActivity.startActivity(intent);
            }else if ("8".equals(adType)){
                Intent intent = new Intent(hostActivity,ArticleDetailActivity.class);
                intent.putExtra("articleId",adValue);
                hostActivity.startActivity(intent);
            }else if ("9".equals(adType)){
//              切换到主界面的发现页
                if (null != hostActivity && hostActivity instanceof MainActivity) {
                    ((MainActivity) hostActivity).checkTab(R.id.rb_find);
                }
            }else if ("10".equals(adType)){
                // Type "10" passes both value and title to ShowHtmlActivity; no other type
                // forwards the title.
                Intent intent = new Intent(hostActivity,ShowHtmlActivity.class);
                intent.putExtra("adValue",adValue);
                intent.putExtra("adTitle",adTitle);
                hostActivity.startActivity(intent);
            }else if ("11".equals(adType)){
                Intent intent = new Intent(hostActivity,RechargeActivity.class);
                hostActivity.startActivity(intent);
            }else if ("12".equals(adType)){
                Intent intent = new Intent(hostActivity,MineCunponActivtiy.class);
                hostActivity.startActivity(intent);
            }else if ("13".equals(adType)){
                // Types 13 and 14 open the same store list, and types 15 and 16 the same item
                // list, told apart only by listType "4" or "5", with adValue as searchKey.
                Intent intent = new Intent(hostActivity,StoreListActivity.class);
                intent.putExtra("listType","4");
                intent.putExtra("searchKey",adValue);
                hostActivity.startActivity(intent);
            }else if ("14".equals(adType)){
                Intent intent = new Intent(hostActivity,StoreListActivity.class);
                intent.putExtra("listType","5");
                intent.putExtra("searchKey",adValue);
                hostActivity.startActivity(intent);
            }else if ("15".equals(adType)){
                Intent intent = new Intent(hostActivity,StoreItemListActivity.class);
                intent.putExtra("listType","4");
                intent.putExtra("searchKey",adValue);
                hostActivity.startActivity(intent);
            }else if ("16".equals(adType)){
                Intent intent = new Intent(hostActivity,StoreItemListActivity.class);
                intent.putExtra("listType","5");
                intent.putExtra("searchKey",adValue);
                hostActivity.startActivity(intent);
            }

        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // An empty address counts as a failed fix: the client is started if it is not running, and
        // the next periodic fix is awaited without touching AppConfig.
        if (TextUtils.isEmpty(bdLocation.getAddrStr())) {
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        } else {
            // A fix with an address overwrites the shared coordinates in AppConfig, which
            // loadRecommendStores and lazyLoad read.
            AppConfig.locationDescription = bdLocation.getLocationDescribe();
            AppConfig.longitude = String.valueOf(bdLocation.getLongitude());
            AppConfig.latitude = String.valueOf(bdLocation.getLatitude());
            // Restarts the chain at the first section still null. For example, on first launch the
            // chain may run while longitude is empty, so all three lists are set but no stores
            // load; this fix then falls to the last branch and loads the stores. If menus are
            // still null, say because their request is still out, a new menu request restarts the
            // whole chain.
            if (null == menuItems) {
                loadItemMenus(true);
            } else if (null == topAds) {
                loadTopAds();
            } else if (null == categoryAds) {
                loadBottomAds();
            } else {
                loadRecommendStores();
            }
            // Stops after one usable fix; onRefresh and onReset start it again.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * 地址选择回调
     */

    @Override
    public void onSelectText(String cityName) {}

    /**
     * Area and value selections from MainActivity leave this page unchanged; only onReset acts.
     */
    @Override
    public void onAreaSelected(Area district) {}

    @Override
    public void onSelectValue(String value) {}

    @Override
    public void onReset() {
        // Resetting the area re-runs location, which reloads the page through onReceiveLocation.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * Read and cleared by ItemMenuCallback.onStart, so the MainActivity loading indicator appears
     * only for the first menu request of this fragment instance.
     */
    boolean firstLoad = true;

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Refreshing reloads nothing directly: it starts location, the next fix with an address
        // reloads from onReceiveLocation, and each callback's onFinish ends the spinner. If the
        // client is already running, the pull just waits for its next fix.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }
}
