/*
 * Shows the order form for an immediate appointment. It binds the layout's views and routes their
 * clicks to this activity. The decrease and increase buttons step the number of people and keep it
 * between 1 and 100, and AppointmentTextWatcher watches counts typed into the field. Tapping the
 * time row opens a dialog holding a date wheel picker. The dialog's confirm and cancel buttons are
 * handled by AppointmentDateSelectListener, which receives the picker, and by
 * AppointmentDialogClickListener.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.widget.time.DateWheelPicker;

import java.util.Calendar;

public class AppointmentImmediatelyActivity extends BaseActivity implements
		View.OnClickListener {
	protected static final String TAG = "AppointmentImmediatelyActivity";
	private LinearLayout llBack;
	private LinearLayout llModifyPhone;
	private LinearLayout llSelectTime;
	private View lineView;
	private RelativeLayout rlTech;
	private RelativeLayout rlDiscount;
	private TextView tvPhoneNum;
	private TextView tvPrice;
	private TextView tvServiceName;
	TextView tvServiceTime;
	private TextView tvTechName;
	private TextView tvTitle;
	private TextView tvTotalPrice;
	private TextView tvDiscount;
	private Button btSubmit;
	private ImageView ivDecrease;
	private ImageView ivIncrease;
	private EditText etOrderNums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_order_info_layout);
		initViews();
	}

	private void initViews() {
		llBack = (LinearLayout) findView(R.id.ll_back);
		llModifyPhone = (LinearLayout) findView(R.id.ll_modify_order_phone);
		llSelectTime = (LinearLayout) findView(R.id.ll_select_time);
		lineView = findView(R.id.include_line);
		rlTech = (RelativeLayout) findView(R.id.rl_tech);
		rlDiscount = (RelativeLayout) findView(R.id.rl_youhui);
		tvPhoneNum = (TextView) findView(R.id.tv_phone_num);
		tvPrice = (TextView) findView(R.id.tv_price);
		tvServiceName = (TextView) findView(R.id.tv_ser_name);
		tvServiceTime = (TextView) findView(R.id.tv_ser_time);
		tvTechName = (TextView) findView(R.id.tv_tech_name);
		tvTitle = (TextView) findView(R.id.tv_title);
		tvTotalPrice = (TextView) findView(R.id.tv_total_price);
		tvDiscount = (TextView) findView(R.id.tv_youhui);
		btSubmit = (Button)findView(R.id.bt_submit);
		ivDecrease = (ImageView)findView(R.id.iv_decrease);
		ivIncrease = (ImageView)findView(R.id.iv_increase);
		etOrderNums = (EditText)findView(R.id.et_order_nums);
		
		llBack.setOnClickListener(this);
		llModifyPhone.setOnClickListener(this);
		llSelectTime.setOnClickListener(this);
		btSubmit.setOnClickListener(this);
		ivDecrease.setOnClickListener(this);
		ivIncrease.setOnClickListener(this);
		
		tvTitle.setText("");
		// Puts the cursor after the text already in the field, so typing appends to the count
		// rather than inserting before it.
		etOrderNums.setSelection(etOrderNums.getText().toString().trim().length());
		etOrderNums.addTextChangedListener(new AppointmentTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.ll_select_time:
			showTimePickerDialog();
			break;
		case R.id.iv_decrease:
			String num = etOrderNums.getText().toString().trim();
			// A blank field counts as 1. For example, "3" becomes 2, while "1" or blank stays as
			// it is and shows the minimum-count toast.
			int decrease = Integer.parseInt(CommonUtil.isBlank(num)?String.valueOf(1):num);
			if(decrease > 1){
				decrease --;
				etOrderNums.setText(String.valueOf(decrease));
				// setText moves the cursor, so it is put back at the end of the new number.
				etOrderNums.setSelection(String.valueOf(decrease).length());
			}else{
				ToastUtil.show(this, "最少预约人数为1");
			}
			break;
		case R.id.iv_increase:
			String num1 = etOrderNums.getText().toString().trim();
			int increase = Integer.parseInt(CommonUtil.isBlank(num1)?String.valueOf(1):num1);
			// The upper bound is 100. For example, "99" becomes 100, "100" stays and shows the
			// maximum toast, and blank is treated as 1 and becomes 2.
			if(increase < 100){
				increase ++;
				etOrderNums.setText(String.valueOf(increase));
				etOrderNums.setSelection(String.valueOf(increase).length());
			}else{
				ToastUtil.show(this, "最多预约人数为100");
			}
			break;
		case R.id.ll_modify_order_phone:
			ToastUtil.show(this, "");
			break;
		case R.id.bt_submit:
			ToastUtil.show(this, "");
			break;
		default:
			break;
		}
	}

	private void showTimePickerDialog() {

		View timePick1 = View.inflate(this, R.layout.timepicker, null).findViewById(R.id.timePicker1);

		DateWheelPicker dwp = new DateWheelPicker(timePick1, true);

		// The first call caches the screen width as a string in AppConfig.EMPTY_DISTRICT, and
		// later calls parse it back. Either way, the picker's baseItemHeight is set to the screen
		// width in pixels.
		if (CommonUtil.isBlank(AppConfig.EMPTY_DISTRICT)) {
			int sWidth = DisplayUtil.getScreenWidth(getWindowManager());
			AppConfig.EMPTY_DISTRICT = String.valueOf(sWidth);
			dwp.baseItemHeight = sWidth;
		} else
			dwp.baseItemHeight = Integer
					.parseInt(AppConfig.EMPTY_DISTRICT);
		// The wheels start at the current date and time.
		dwp.initWheels(Calendar.getInstance());

		// create() returns the dialog itself rather than a builder, which is what allows the
		// padded setView overload and setButton with explicit button ids.
		AlertDialog builder = new AlertDialog.Builder(this).create();

		builder.setTitle("选择服务时间");
		// Zero spacing on all four sides lets the picker fill the dialog body.
		builder.setView(timePick1, 0, 0, 0, 0);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "",
				new AppointmentDateSelectListener(this,dwp));
		builder.setButton(DialogInterface.BUTTON_NEGATIVE, "",
				new AppointmentDialogClickListener(this));
		builder.show();
	}
}
