/*
 * Lets the user pick a booking date and then a time slot for one item at a shop. The shop id
 * inside the serialized item detail is used as both the date and the time type id. loadTimeTable
 * posts the date request at creation, and addDateButtons turns dateList into a row of radio
 * buttons whose ids are their list indices. Checking a date clears timeList and posts the time
 * request for that date, and onResume asks again for the checked date. Tapping a free slot
 * forwards the incoming intent, with orderTime added, to FillItemOrderActivity. dateList and
 * timeList are read here and must be filled before addDateButtons and onItemClick run.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.ItemTimeAdapter;
import com.android.anshuang.bean.DateBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.TimeBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;

import java.util.List;

public class ItemTimeTableActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	private static final String TAG = "ItemTimeTableActivity";
    private ImageView progressImage,previousButton,nextButton;
    private HorizontalScrollView dateScrollView;
	private RadioGroup dateRadioGroup;
	private String dateTypeId;
	/**
	 * Both request types are sent as "2", together with the shop id as the type id.
	 */
	private String dateType = "2";
    List<DateBean> dateList;
    List<TimeBean> timeList;
    GridView timeGridView;
    ItemTimeAdapter timeAdapter;
    String timeTypeId ,timeType = "2";	
    String selectDate = "" , selectedTime = "";
	PreOrderBean preOrder;

	private String shopId;
	String itemId;
	/**
	 * Item count from the intent, 0 when absent; sent with every time request.
	 */
	int  itemNum;
	/** 商品详情 */
	private ServiceItemDetailBean serviceItemDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);
		initData();
		// initData must run first because the request needs dateTypeId.
		loadTimeTable();
	}
	
	
	
	private void loadTimeTable(){
		
		String sign = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("dateType", dateType);
		params.put("dateTypeId", dateTypeId);

		LogUtil.info(TAG, sign + "," + dateType + "," + dateTypeId);

		HttpManager.getHttpClient()
				.post(sign,
						params,
						new TimeTableLoadHandler(this, this));
	}

	@Override
	public void initData() {
			Intent intent = getIntent();
			serviceItemDetail = (ServiceItemDetailBean) intent.getSerializableExtra("serviceItemDetail");
			// If the detail or its shop data is missing, shopId, itemId and both type ids stay
			// null.
			if(serviceItemDetail != null && serviceItemDetail.getShopListData() != null){
				shopId = serviceItemDetail.getShopListData().getShopId();
				itemId = serviceItemDetail.getItemId();
				dateTypeId = shopId;
				timeTypeId = shopId;
			}
			itemNum = intent.getIntExtra("itemNum", 0);
	        titleView = (TextView)findView(R.id.tv_title);
	        previousButton = (ImageView)findView(R.id.iv_previous);
	        nextButton = (ImageView)findView(R.id.iv_next);
	        progressImage = (ImageView)findView(R.id.iv_time_table_head);
	        dateScrollView = (HorizontalScrollView)findView(R.id.sv_date);
	        dateRadioGroup = (RadioGroup)findView(R.id.rg_select_date);
	        timeGridView = (GridView)findView(R.id.gv_time_grid);
		    
		    initView();
	}

	@Override
	public void initView() {
		// The progress header image depends on which screen started this one, judged by the intent
		// action.
		if("FillOrderAddressActivity".equals(getIntent().getAction())){
			progressImage.setImageResource(R.drawable.progress_img2_address);
		}else{
			progressImage.setImageResource(R.drawable.progress_img1);
		}
		titleView.setText("");
        dateRadioGroup.setOnCheckedChangeListener(this);
	    timeGridView.setOnItemClickListener(this);
	}
	
	final void addDateButtons(){
		if(dateList != null){
			for (int i = 0; i < dateList.size(); i++) {
				RadioButton rb = (RadioButton)getLayoutInflater().inflate(R.layout.radio_btn,null);
				// Using the index as the id makes checkedId a direct dateList index in loadTimes;
				// e.g. the third date gets id 2.
				rb.setId(i);
				rb.setText(String.valueOf(dateList.get(i).getDateDesc()).concat("\n")
						.concat(dateList.get(i).getScheduleDate()));
				rb.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.rb_date_backgroud_selector_2));
				if (i == 0 && rb != null) {
					rb.setChecked(true);
				}
				dateRadioGroup.addView(rb);
				// The button is added first so its layout params come from the RadioGroup, which
				// extends LinearLayout.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rb.getLayoutParams();
				lp.setMargins(DisplayUtil.dpToPx(getWindowManager(), 10), 0, DisplayUtil.dpToPx(getWindowManager(), 10), 0);
				int nextLocation[] = new int[2],previousLocation[] = new int[2];
				nextButton.getLocationOnScreen(nextLocation);
				previousButton.getLocationOnScreen(previousLocation);
				// three date buttons fit between the previous and next arrows
				lp.width =  (nextLocation[0] - previousLocation[0] - previousButton.getWidth() - DisplayUtil.dpToPx(getWindowManager(), 60))/ 3;
				// e.g. arrows at x 0 and 700, previous arrow 40 px wide and 60 dp = 180 px gives
				// (700-0-40-180)/3 = 160 px wide and 112 px high.
				lp.height = (int)(lp.width * 0.7);
				rb.setLayoutParams(lp);
			}
			// Both branches build the same adapter over timeList.
			if(("StoreDetailActivity").equals(getIntent().getAction())){
				timeAdapter = new ItemTimeAdapter(this,timeList);
				timeGridView.setAdapter(timeAdapter);
			}else{
				timeAdapter = new ItemTimeAdapter(this,timeList);
				timeGridView.setAdapter(timeAdapter);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only slots with status "0" respond; other taps are ignored.
		if("0".equals(timeList.get(position).getTimeStatus())){
			selectedTime = timeList.get(position).getRealTime();
			// Reusing the incoming intent carries serviceItemDetail and itemNum on to the next
			// screen.
			Intent intent = getIntent();
			intent.setClass(getApplicationContext(), FillItemOrderActivity.class);
			intent.putExtra("orderTime", selectedTime);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getChildCount() > 0) {
			try {
				// Scrolls by one button width per step before the checked one, plus 5 dp; e.g.
				// group width 1200 with 6 buttons and checkedId 3 gives 200 × 2 = 400 px plus 5
				// dp.
				dateScrollView.smoothScrollTo((group.getWidth()
						/ group.getChildCount() * (checkedId - 1))
						+ DisplayUtil.dpToPx(getWindowManager(), 5), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Old slots are cleared at once so the grid is empty until the new reply arrives.
			if(timeList != null){
			    timeList.clear();
			}
			timeAdapter.notifyDataSetChanged();
			loadTimes(checkedId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes slots on return; nothing is sent while dateList is still null.
		loadTimes(dateRadioGroup.getCheckedRadioButtonId());
	}

	private void loadTimes(int checkedId){
		if (dateList != null) {
			String sign = SignUtil.getInterfaceUrl("");
			selectDate = dateList.get(checkedId).getRealDate();
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("appSecret", "");
			params.put("timeType", timeType);
			params.put("timeTypeId", timeTypeId);
			params.put("itemId", itemId);
			params.put("itemNum", itemNum);
			// Address id is always "0" for in-store booking requests.
			params.put("addressId", "0");
			params.put("customerId", AppConfig.district);
			params.put("selectDate", selectDate);
			LogUtil.info(TAG, sign + "," + params.toString());

			HttpManager.getHttpClient()
					.post(sign, params,
							new TimeTableAdapterHandler(this, this, true));
		}
	}
	/**
	 * Arrow handler: shifts the date strip by one button width, e.g. 1200 px over 6 buttons
	 * scrolls 200 px; with no buttons, the int division throws ArithmeticException, which the
	 * catch absorbs.
	 */
	public void click(View v){
		switch(v.getId()){
		  case R.id.iv_previous:
			    try {
					dateScrollView.smoothScrollBy(-(int)dateRadioGroup.getWidth()/dateRadioGroup.getChildCount(), 0);
				} catch (Exception e) {
					 e.printStackTrace();
				}
				break;
		  case R.id.iv_next:
			  try {
					dateScrollView.smoothScrollBy((int)dateRadioGroup.getWidth()/dateRadioGroup.getChildCount(), 0);
			  } catch (Exception e) {
					e.printStackTrace();
			  }
				break;
		}
	}
	
}
