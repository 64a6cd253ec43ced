/*
 * Shows the days available for a visit as radio buttons and the time slots of the checked day in a
 * grid. onCreate reads the date type and its id from the intent and posts the date list request,
 * passing a DateListHandler built with this activity. addDateButtons needs dates filled and adds
 * one button per date, then checks the first. The resulting check change posts the time slot
 * request for that date. showTimes needs times filled and shows them in timeGrid.
 */
package com.android.anshuang.activity.todoor;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.ItemTimeAdapter;
import com.android.anshuang.bean.DateBean;
import com.android.anshuang.bean.TimeBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;

import java.util.List;

/**
 * 上门时间
 *
 */
public class PopTimeTableActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private String dateType;
	/**
	 * Sent with both requests: as dateType and dateTypeId for dates, and as timeType and
	 * timeTypeId for time slots.
	 */
	private String dateTypeId;
	private RadioGroup dateGroup;
	GridView timeGrid;
	List<DateBean> dates;
	List<TimeBean> times;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pop_time_table);
		dateType = getIntent().getStringExtra("dateType");
		dateTypeId = getIntent().getStringExtra("dateTypeId");
		dateGroup = (RadioGroup) findView(R.id.rg_select_date);
		timeGrid = (GridView) findView(R.id.gv_time_grid);
		// Registered before any button exists, so the setChecked in addDateButtons already
		// triggers the first time request.
		dateGroup.setOnCheckedChangeListener(this);
		loadDates();
	}

	private void loadDates() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("dateType", dateType);
		params.put("dateTypeId", dateTypeId);
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new DateListHandler(this, this));
	}

	/** 生成日期按钮，选中第一天 */
	final void addDateButtons() {
		for (int i = 0; i < dates.size(); i++) {
			RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.radio_btn, null);
			// The button id is its index in dates, which onCheckedChanged relies on to find the
			// chosen date.
			button.setId(i);
			// The label has two lines, the date description and then the schedule date;
			// String.valueOf writes a null field as "null".
			button.setText(String.valueOf(dates.get(i).getDateDesc()).concat("\n").concat(String.valueOf(dates.get(i).getScheduleDate())));
			dateGroup.addView(button);
		}
		((RadioButton) dateGroup.getChildAt(0)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("timeType", dateType);
		params.put("timeTypeId", dateTypeId);
		params.put("customerId", AppConfig.district);
		// checkedId is the index set in addDateButtons, so dates must not change while the buttons
		// are shown.
		params.put("selectDate", dates.get(checkedId).getRealDate());
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new TimeListHandler(this, this));
	}

	final void showTimes() {
		// A new adapter is created for each times list, replacing the previous grid contents.
		timeGrid.setAdapter(new ItemTimeAdapter(this, times));
	}
}
