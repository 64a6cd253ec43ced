/*
 * Lists recharge cards for purchase. onCreate sets the layout, wires the back button and list
 * clicks, then posts a list request whose handler is given this activity. The card list and the
 * adapter depend on the package-visible cards field through bindAdapter. Tapping a card sends a
 * signed-out user to the login screen. A signed-in user goes to ConfirmRechargeActivity with the
 * chosen CardBean, and this screen then closes.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.CardAdapter;
import com.android.anshuang.bean.CardBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.MyListViewForScrollView;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 充值卡列表page
 *
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	protected static final String TAG = "RechargeActivity";
	//返回按钮事件
	private LinearLayout backLayout;
	//卡券列表
	private MyListViewForScrollView couponList;
	private CardAdapter cardAdapter; 
	//卡券数据
	List<CardBean> cards = null;
	int cardCount;
	//点击item
	int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_card);
		initViews();
		
		//请求卡券列表数据
		requestCardList();
	}

	//请求卡券列表数据
	private void requestCardList() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "1");
		params.put("loadedNum", "");
		// listType "1" is sent with an empty loadedNum. RechargeCardsHandler is given this
		// activity twice and the flag true.
		HttpManager.getHttpClient().post(url, params, new RechargeCardsHandler(RechargeActivity.this,this,true));
		
	}

	/**
	 * Package-visible and final. It builds the adapter only when cards holds at least one entry,
	 * so a null or empty list leaves the list view without an adapter.
	 */
	final void bindAdapter() {
		if(cards!=null && !cards.isEmpty()){
			cardAdapter = new CardAdapter(getApplicationContext(), cards);
			couponList.setAdapter(cardAdapter);
		}
	}

	
	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		// titleView is not declared here, so it is inherited.
		titleView = (TextView) findView(R.id.tv_title_1);
		couponList = (MyListViewForScrollView) findView(R.id.lv_cunpon);
		// initView dereferences titleView, backLayout and couponList, so it must run after they
		// are found.
		initView();
	}

	@Override
	public void initView() {
		titleView.setText("");
		backLayout.setOnClickListener(this);
		couponList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_call:
			//联系客服
			showRechargeDialog();
			break;
		case R.id.ll_back:
			//返回事件
			back(RechargeActivity.this);
			break;
		default:
			break;
		}
	}

	
	
	private void showRechargeDialog() {
		AlertDialog rechargeDialog = new AlertDialog.Builder(this).create();
		rechargeDialog.show();
		Window window = rechargeDialog.getWindow();
		window.setLayout((int)(Integer.parseInt(AppConfig.EMPTY_AREA)*0.7), LayoutParams.WRAP_CONTENT);		
		//*****为弹出框定义布局****//
		window.setContentView(R.layout.alert_dialog_layout);
		//*****定义控件****//
		TextView edit_title = (TextView) window.findViewById(R.id.tv_dialog_title);
		edit_title.setText("");
		final Button btn_cancle = (Button) window.findViewById(R.id.bt_dialog_cancle);
		Button btn_ok = (Button) window.findViewById(R.id.bt_dialog_ok);
		btn_ok.setText("");
		//*****为弹出框中的btn_cancle按钮设置添加事件监听器*****//
		btn_cancle.setOnClickListener(new RechargeDismissListener(this, rechargeDialog));
		//*****为弹出框中的btn_ok按钮设置添加事件监听器*****//
		btn_ok.setOnClickListener(new RechargeConfirmListener(this, rechargeDialog));//联系客服
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A blank AppConfig.district is treated as signed out.
		if(CommonUtil.isBlank(AppConfig.district)){
			//未登录
			startActivity(new Intent(getApplicationContext(), LoginQuickActivity.class));
		}else{
			// Reusing the intent that started this screen keeps its extras for the confirm screen.
			// position indexes cards, the same list the adapter was built from.
			Intent confirm = getIntent();
			confirm.setClass(getApplicationContext(), ConfirmRechargeActivity.class);
			confirm.putExtra("card",cards.get(position));
			startActivity(confirm);
			// Finishing removes the card list from the back stack once a card is chosen.
			finish();
		}
		
	}
}
