/*
 * Lets the user type an address, shows Baidu suggestion search results while typing, and returns
 * the chosen suggestion to the calling screen. onCreate calls initData, which creates the
 * geocoder, looks up the views and then calls initView to wire the listeners. initView hooks the
 * text watcher and suggestion listener to this activity. A tap on a suggestion row builds the full
 * address, writes it into the result intent and finishes. onDestroy releases both Baidu search
 * objects.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter2.SuggestionAdapter;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.util.List;

/**
 * 填写地址
 */
public class InputAddressActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	private EditText villageNameEdit;
	ListView addressList;
	SuggestionAdapter adapter;
	SuggestionSearch suggestionSearch;
	/**
	 * onItemClick reads this list by the tapped row position, so its order must match the rows
	 * shown in addressList.
	 */
	List<SuggestionResult.SuggestionInfo> suggestions;
	CharSequence keyWord;
	ImageView clearButton;
	/**
	 * Starts at the default city; geocodeAddress replaces it only with a non-blank city.
	 */
	String city = AppConfig.DEFAULT_CITY;
	private GeoCoder geoCoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_address);
		initData();
	}
	
	@Override
	public void initData() {
		initGeoCoder();
		titleView = (TextView) findView(R.id.tv_title);
		villageNameEdit = (EditText) findView(R.id.et_village_name);
		addressList = (ListView) findView(R.id.lv_village_name);
		clearButton = (ImageView) findView(R.id.iv_clear_key_word);
		// initView uses titleView and the views assigned just above, so it must run after the
		// lookups.
		initView();
	}

	@Override
	public void initView() {
		titleView.setText("填写地址");
		// Prefills the field from the caller's "address" extra; the clear button is shown only
		// when there is prefilled text.
		if(!CommonUtil.isBlank(getIntent().getStringExtra("address"))){
			villageNameEdit.setText(getIntent().getStringExtra("address"));
			clearButton.setVisibility(View.VISIBLE);
		}
		addressList.setOnItemClickListener(this);
		clearButton.setOnClickListener(this);
		villageNameEdit.addTextChangedListener(new AddressSearchTextWatcher(this));
		// 初始化建议搜索模块，注册建议搜索事件监听
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new AddressSuggestionListener(this));
	}

	private void initGeoCoder(){
		// 初始化地理编码对象
		geoCoder = GeoCoder.newInstance();
		GeoCoderResultListener listener = new GeoCoderResultListener(this);
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}
	
	/**
	 * A blank city keeps the previous city, and a null address sends no geocode request.
	 */
	private void geocodeAddress(String city, String address){
		if(!CommonUtil.isBlank(city))
			this.city = city;
		if(address != null){
			geoCoder.geocode(new GeoCodeOption()
            .city(this.city).address(address)); 
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.info(TAG, suggestions.get(position).district);
		String address = suggestions.get(position).key;
		// Prefixes city and district unless the key already holds them, e.g. city "杭州市", district
		// "西湖区", key "文三路" gives "杭州市西湖区文三路", while a key of "杭州市西湖区文三路" is kept as is.
		if(!address.contains(suggestions.get(position).city + suggestions.get(position).district) )	
			address = suggestions.get(position).city + suggestions.get(position).district + address;
		villageNameEdit.setText(address);
		addressList.setVisibility(View.GONE);
		// Reuses the launching intent as the result, so the caller's own extras come back together
		// with the new ones.
		Intent intent = getIntent();
		intent.putExtra("villageName", address);
		intent.putExtra("city", suggestions.get(position).city);
		// "villageName" may carry the city and district prefix, while "key" is always the raw
		// suggestion text.
		intent.putExtra("key", suggestions.get(position).key);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// setText also fires the registered text watcher with the now empty text.
		villageNameEdit.setText("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(suggestionSearch != null)
			suggestionSearch.destroy();
		if(geoCoder != null)
			geoCoder.destroy();
	}
}
