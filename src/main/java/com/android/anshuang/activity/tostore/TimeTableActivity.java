/*
 * Lets the user pick a date and a time slot for a booking, in one of three modes set by the
 * launching intent: a store service (dateType "2"), a masseur booking ("1") or a bed or item
 * booking ("3"). onCreate runs initData to fix the mode and views, then loadTimeTable posts
 * dateType and dateTypeId to fetch the bookable dates. addDateButtons makes one radio button per
 * date, with its list index as id. Checking a button, or onResume, calls loadTimeSlots with that
 * index to fetch the slots into times. A tap on a free slot forwards the intent to
 * FillOrderActivity or FillOrderTimeActivity, or posts an order through submitOrder, and
 * showPaymentDialog later reads preOrder.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.todoor.FillOrderTimeActivity;
import com.android.anshuang.adapter3.ItemTimeAdapter;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.bean.Address;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.DateBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.TimeBean;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TimeTableActivity extends BaseActivity implements OnItemClickListener, OnCheckedChangeListener
{
	private static final String TAG = "TimeTableActivity";
	
	/** 价格 */
	private String servicePrice;
	
	/** 服务项目列表 */
	private ArrayList<ArrayList<ServiceItem>> serviceTypeLists;

	/** 订单编号 */
	String orderNum;
	/** 单个的服务项目的详细信息ServiceItemDetailBean */
	ServiceItemDetailBean itemDetail;
	/** 技师详细信息BodyRunnerDetailBean */
	BodyRunnerDetailBean bodyRunnerDetail;
	/** 地址对象 */
	Address address;
	
	/** 日期类型 ，要结合下面请求ID实现不同类型的数据请求 */
	private String dateType;
	/** 日期类型ID */
	String dateTypeId;
	
	/** 最后的日期类型 */
	private String lastDateType;
	/** 最后的日期类型ID */
	private String lastDateTypeId;
	
	/** 可用日期列表 */
	List<DateBean> dates;
	/** 时间列表 */
	List<TimeBean> times;
	/** 进度图片 */
	private ImageView headImage;
	/** 滚动视图 ，可以左右滚动*/
	private HorizontalScrollView dateScroll;
	/** 从数组中动态生成按钮 */
	private RadioGroup dateGroup;
	/** 时间表，时间数据从服务端获得，存储在times中 */
	GridView timeGrid;
	/** 此列表界面的自定义适配器 */
	ItemTimeAdapter timeAdapter;
	/** 上一个日期 */
	private ImageView previousButton;
	/** 下一个日期 */
	private ImageView nextButton;
	
	/**
	 * Read by showPaymentDialog for the payment notice, so it must be set before that dialog
	 * opens.
	 */
	PreOrderBean preOrder;
	
	/** 判断是从哪个界面启动的 */
	boolean isStoreDetail;
	
	/** 服务项目ID */
	private String itemId;
	/** 店名 */
	private String shopName;
	/** 服务项目名称。器具名称 */
	private String serviceName;
	
	/** 选择日期 */
	String selectedDate = "";
	private String surfix = "";
	/** 选择的时间 */
	String selectedTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);
		
		// initData must run first because it sets dateType and dateTypeId, which loadTimeTable
		// sends.
		initData();
		
		loadTimeTable();		
	}
	
	/**
	 * 根据日期类型和日期类型ID加载时间表
	 */
	private void loadTimeTable() {
		String url = SignUtil.getInterfaceUrl(""); // 接口url
		// 参数集合
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("dateType", dateType);
		params.put("dateTypeId", dateTypeId);
		LogUtil.debug(TAG, url + "," + dateType + "," + dateTypeId);
		
		// 发送请求
		HttpManager.getHttpClient().post(url, params, new TimeTableDateResponseHandler(this, this));
	}
	
	@Override
	public void initData() {
		Intent intent = getIntent();
		// The mode comes from the intent action alone. Only the action "StoreDetailActivity"
		// selects store mode; any other action, or none, takes the order branch.
		isStoreDetail = "StoreDetailActivity".equals(intent.getAction());
		//将此服务项目的打包好的数据拿下来
		serviceTypeLists = (ArrayList<ArrayList<ServiceItem>>) intent.getSerializableExtra("serviceTypeLists");
		
	    if(isStoreDetail) {
	    	//从服务详情中
	    	itemId	   	    = intent.getStringExtra("itemId");
	    	shopName	= intent.getStringExtra("shopName");
			serviceName	  = intent.getStringExtra("serviceName");
			servicePrice	= intent.getStringExtra("servicePrice");
			
	    	dateType		= "2";
	    	dateTypeId = intent.getStringExtra("dateTypeId");
	    	
	    } else {
	    	//从预约订单中
	    	//获取服务项目的详细信息
	    	itemDetail = (ServiceItemDetailBean) intent.getSerializableExtra("serviceItemDetail");
	    	// In order mode, a bodyRunnerDetail extra means a masseur booking. Without one,
	    	// itemDetail must be present, since its item id becomes dateTypeId.
	    	bodyRunnerDetail = (BodyRunnerDetailBean) intent.getSerializableExtra("bodyRunnerDetail");
	    	orderNum = intent.getStringExtra("orderNum");
	    	address = (Address) intent.getSerializableExtra("address");
	    	//将外界传来的参数进行处理 ， 进行封装统一处理
	    	if (null != bodyRunnerDetail) {
	    		//请求类型
	    		dateType = "1";
	    		dateTypeId = bodyRunnerDetail.getMasseurId();
	    	}else {
	    		//不是请求按摩师时使用服务项目的ID
	    		dateTypeId = itemDetail.getItemId();
	    		//按摩床
	    		dateType   = "3";
	    	}
	    }
	    
		titleView      	= (TextView) findView(R.id.tv_title);	
		
		lastDateType 	= dateType;
		lastDateTypeId 	= dateTypeId;

		// 前一个
		previousButton	= (ImageView) findView(R.id.iv_previous);
		//后一个
		nextButton		= (ImageView) findView(R.id.iv_next);
		//顶部进度流程
		headImage       = (ImageView) findView(R.id.iv_time_table_head);
		dateScroll		= (HorizontalScrollView) findView(R.id.sv_date);
		dateGroup 		= (RadioGroup) findView(R.id.rg_select_date);
		timeGrid  		= (GridView) findView(R.id.gv_time_grid);
		
		initView();
	}
	
	@Override
	/** 完成顶部流程的图片更新和标题设置，设置监听 */
	public void initView() {
		// The progress header reflects the caller. The action "FillOrderAddressActivity" shows the
		// address-step image, and every other action shows the first-step image.
		if ("FillOrderAddressActivity".equals(getIntent().getAction())) {
			headImage.setImageResource(R.drawable.progress_img2_address);
		}else {
			headImage.setImageResource(R.drawable.progress_img1);
		}
		
		 if(isStoreDetail) {
		    	//从服务详情中
		 	titleView.setText("");
		 	
		 } else {
		    	//从预约订单中
		 	 titleView.setText("");

		    }
		//设置选中状态
		dateGroup.setOnCheckedChangeListener(this);
		//设置时间列表框点击监听
		timeGrid.setOnItemClickListener(this);
	}
	
	/**
	 * 生成日期按钮组 , 并绑定时间表
	 * 此日期是动态生成的
	 */
	final void addDateButtons()	{
		RadioButton btn;
		//依次生成按钮并放到日期布局中去
		if (dates != null) {
			// Each button's id is set to its index i, so getCheckedRadioButtonId later serves
			// directly as an index into dates in onCheckedChanged, onResume and onItemClick.
			for (int i = 0; i < dates.size(); i++)
			{
				//自定义单选按钮
				btn = (RadioButton) getLayoutInflater().inflate(R.layout.radio_btn, null);
				//牢记id的设置
				btn.setId(i);
				btn.setText(String.valueOf(dates.get(i).getDateDesc()).concat("\n").concat(dates.get(i).getScheduleDate()));
				btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_date_backgroud_selector_2));
				// Only the first button is checked before it joins the group, so the group starts
				// with the earliest date selected.
				if (i == 0 && btn != null) {
					btn.setChecked(true);
				}
				//添加到可滚动的视图
				dateGroup.addView(btn);
				
				//布局参数，在代码中设置属性，当然是其父类的LayoutParams
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
				//设置按钮之间的间隙
				params.setMargins(DisplayUtil.dpToPx(getWindowManager(), 10), 0, DisplayUtil.dpToPx(getWindowManager(), 10), 0);
				
				//根据前后两个按钮在屏幕上的位置算出按钮宽度
				int[] location1 = new int[2];
				nextButton.getLocationOnScreen(location1);
				int next = location1[0];
				int[] location2 = new int[2];
				//定住了pre的位置，设位置数组，由xy坐标组成
				previousButton.getLocationOnScreen(location2);
				// The width fits three buttons into the span between the two arrows, minus the
				// previous arrow's width and 60 dp. Example: with next at x 1000, previous at x 0
				// and 80 px wide, and 60 dp equal to 180 px, the width is (1000 - 0 - 80 - 180) /
				// 3 = 246 and the height is 246 × 0.7 = 172 after truncation.
				int pre = location2[0];
				//按钮自动向屏幕靠右缩进60
				params.width = (next - pre - previousButton.getWidth() - DisplayUtil.dpToPx(getWindowManager(), 60)) / 3;
				//保持width和height的比例，跟随宽度的变化而变化
				params.height = (int) (params.width * 0.7);
				//新参数
				btn.setLayoutParams(params);

			}
			
			//时间表，它的数据是动态获取的
    		if ("StoreDetailActivity".equals(getIntent().getAction())) {
    			//注意这里自定义适配器
    			timeAdapter = new ItemTimeAdapter(this, times);
    			//绑定适配器
    			timeGrid.setAdapter(timeAdapter);
			}else {
				//默认的
				timeAdapter = new ItemTimeAdapter(this, times);
    			//绑定适配器
    			timeGrid.setAdapter(timeAdapter);
			}
			
		}
	}

	
	
	/**
	 * Only slots whose timeStatus is "0" react; taps on any other slot are ignored.
	 */
	@Override
	//点击时间表进行相应的操作，该方法为OnItemClickListener的接口填充
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//只有可用的时间点才处理
		if ("0".equals(times.get(position).getTimeStatus()))
		{
			//获取点击的时间
			selectedTime = times.get(position).getRealTime();
			if(isStoreDetail) {
				// The launching intent is reused, so every extra it arrived with, such as itemId,
				// shopName, serviceName, servicePrice and serviceTypeLists, travels to
				// FillOrderActivity together with orderTime.
				Intent intent = getIntent();
				intent.setClass(getApplicationContext(), FillOrderActivity.class);
				intent.putExtra("orderTime", selectedTime);
				startActivity(intent);
				//销毁自己
				finish();
			}
			else {
				
				if(bodyRunnerDetail == null) {
					// serviceTime joins the checked date's description, the slot's schedule time,
					// "-" and an end time from CommonUtil.addMinutes. The added minutes are
					// orderNum times the item time: with orderNum "2" and an item time of 60, 120
					// minutes are added to the slot's real time. A non-numeric orderNum makes
					// Integer.parseInt throw NumberFormatException.
					Intent intent = getIntent();
	          		  intent.setClass(getApplicationContext(), FillOrderTimeActivity.class);
	          		  //显示时间，包括日期、服务时长
	          		  intent.putExtra("serviceTime",""
	          				  .concat(dates.get(dateGroup.getCheckedRadioButtonId()).getDateDesc())
	          				  .concat(times.get(position).getScheduleTime().
	          						  concat("-").concat(CommonUtil.addMinutes(times.get(position).getRealTime(), String.valueOf((Integer.parseInt(orderNum) 
	          								  * Integer.parseInt(itemDetail.getItemTime().replace("", "")))))))
	          						  );
	          		  //实际预约的时间
	          		  intent.putExtra("orderTime", selectedTime);
	          		  startActivity(intent);
	          		  //销毁自己
	          		  finish();
					
				}else{
	        		//预约按摩师
	          		submitOrder();
				}
				
			}
		}
	}

	/**
	 * 提交订单信息到服务器
	 * 
	 */
	public void submitOrder() {
		// Used only in the masseur flow. It reads bodyRunnerDetail and address, so both must be
		// non-null here.
		String destUrl = SignUtil.getInterfaceUrl("");
		LogUtil.debug(TAG, destUrl);
		// 参数集合
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// 技师
		params.put("masseurId", bodyRunnerDetail.getMasseurId());
		params.put("customerId", AppConfig.district);
		//预约时间
		params.put("selectTime", selectedTime);
		// 地址
		params.put("addressId", address.getAddressId());
		params.put("discountType", "0");
		params.put("discountTypeId", "0");
		HttpManager.getHttpClient().post(destUrl, params, new PreOrderResponseHandler(this, this, true));
	}	

	final void showPaymentDialog() {
		// 确认是否支付的dialog
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window gets the custom layout, because AlertDialog
		// installs its own content when it is first shown and would replace a layout set earlier.
		dialog.show();
		
		// The width is 70 percent of AppConfig.screenWidth parsed as an int and truncated, so
		// "1080" gives 756 px. A non-numeric value throws NumberFormatException.
		Window alertDialog = dialog.getWindow();
		// 宽度为屏幕宽度的70%
		alertDialog.setLayout((int)(Integer.parseInt(AppConfig.screenWidth) * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT);
		alertDialog.setContentView(R.layout.alert_dialog_layout);
		
		TextView tv = (TextView) alertDialog.findViewById(R.id.tv_dialog_msg);
		tv.setVisibility(View.VISIBLE);
    	tv.setText(preOrder.getOrderPaymentNotify() + "");
		
		Button cancel = (Button) alertDialog.findViewById(R.id.bt_dialog_cancle);
		Button ok = (Button) alertDialog.findViewById(R.id.bt_dialog_ok);
		cancel.setText("");
		ok.setText("");
		
		cancel.setOnClickListener(new CancelDialogClickListener(this, dialog)); 
		ok.setOnClickListener(new DialogConfirmClickListener(this, dialog));		
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		//滚动到选中的日期
		if (radioGroup.getChildCount() > 0) {
			try {
				// Assumes equal-width buttons: the group width divided by the child count in
				// integer arithmetic, times (id - 1), plus 5 dp. With a 1200 px group of 6 buttons
				// and id 3, it scrolls to 400 px plus 5 dp. Any exception here is only printed, so
				// the slot reload below still runs.
				dateScroll.smoothScrollTo(radioGroup.getWidth()/radioGroup.getChildCount()*(id-1)
						+ DisplayUtil.dpToPx(getWindowManager(), 5), 0);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			//如果选择按钮改变表格就是要清除掉原来时间段
			if(times != null){
				// times is the list the adapter shows, so clearing it and notifying empties the
				// grid while the new date's slots load.
				times.clear();
			}
			//数据改变了通知绑定的控件
			timeAdapter.notifyDataSetChanged();

			// The checked id is the date's index, because addDateButtons set each button's id to
			// its position.
			loadTimeSlots(id);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//重新加载选中日期的时间表
		int dateIndex = dateGroup.getCheckedRadioButtonId();
		// Runs right after onCreate and again on every return to the screen, reloading slots for
		// whichever button is checked.
		loadTimeSlots(dateIndex);
	}
	
	/**
	 * 根据时间表的日期获取指定的时间表数据
	 * @param dateIndex
	 * 时间表的日期下标
	 * 
	 */
	private void loadTimeSlots(int dateIndex) {
		//接口url
		  String url = SignUtil.getInterfaceUrl("");
		  // 参数集合
		if (dates != null) {
			selectedDate = dates.get(dateIndex).getRealDate();
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			// The parameters depend on the mode. A masseur booking sends timeType "1" with cart
			// type "1" and the address. Store mode sends timeType "2" with cart type "2". The bed
			// or item order sends timeType "3" with the address, item count and item id.
			// selectDate is sent in every mode.
			if (bodyRunnerDetail != null) {
				//表明查询的技师的时间表
			    params.put("timeType", "1");
			    //服务包类型
				params.put("shoppingCartType", 1 + "");
				params.put("shoppingCartTypeId", dateTypeId);
				params.put("customerId", AppConfig.district);
				params.put("selectDate", selectedDate);
				params.put("addressId",  address.getAddressId());
				
			}else {
				//按摩床的时间表查询
				 if(isStoreDetail)  {
					//表示店面详情中的时间表
					  url = SignUtil.getInterfaceUrl("");
					  //查询时间类型
					  params.put("timeType", "2");
					  //服务包类型
					  params.put("shoppingCartType", "2");
					  params.put("shoppingCartTypeId", dateTypeId);
					  params.put("customerId", AppConfig.district);
				}else {
					//查询时间类型
					params.put("timeType", "3");
					params.put("addressId",  address.getAddressId());
					params.put("itemNum", orderNum);
					params.put("itemId", itemDetail.getItemId());
				}
				
				params.put("selectDate", selectedDate);
				params.put("masseurId", "");
			}
			//调试信息
			LogUtil.debug(TAG, params.toString());
			//请求时间表数据
			HttpManager.getHttpClient().post(url, params, new TimeAdapterResponseHandler(this, this, true));
		}
	}
	
	/**
	 * 按钮单击事件
	 *            视图v
	 */
	public void click(View v)
	{
		switch (v.getId())
		{
		// Each arrow scrolls by one button's share of the group width. With no buttons, the
		// division by zero throws ArithmeticException, which is caught and printed.
		case R.id.iv_previous:
			try {
				dateScroll.smoothScrollBy(-dateGroup.getWidth() / dateGroup.getChildCount(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.iv_next:
			try {
				dateScroll.smoothScrollBy(dateGroup.getWidth() / dateGroup.getChildCount(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}


}
