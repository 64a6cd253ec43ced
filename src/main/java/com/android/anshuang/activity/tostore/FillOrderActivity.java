/*
 * Shows the service items picked on an earlier screen, lets the user raise, lower or delete each
 * item's count, and keeps a running count and price total in step while posting every change to
 * the shopping cart endpoint. onCreate runs initData, which reads the intent extras, binds the
 * views and calls initView. It then runs addServiceItemViews, which inflates one row per item
 * whose select count is above zero, and finally posts the booking rule request. Each row's buttons
 * carry section and position tags that onClick uses to find the item in serviceTypeLists. The
 * order-now button hands the lists, totals and contact fields to the confirm order activity and
 * closes this screen.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.Address;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

import java.util.ArrayList;

public class FillOrderActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = "FillOrderActivity";
	/**
	 * Copied from the intent in initData; dateTypeId is also the id sent to the rule and cart
	 * requests and is forwarded as shopId.
	 */
	private String dateTypeId, serviceName, servicePrice, orderTime, orderNum, shopName;
	private String itemId;
	/**
	 * Both start from the intent extras and are then changed step by step in onClick, using each
	 * item's default price; they are never summed again from the lists.
	 */
	private double totalPrice;
	private int totalNum;
	private Address address;
	/**
	 * Defaults to 1 and is replaced by orderNum in initView when that extra is non-empty.
	 */
	private int num = 1;

	/**
	 * serviceProView, multiplierView and itemPriceView are reassigned for every inflated row, so
	 * afterwards they point at the last row only; each row's own count label is reached through
	 * its add and remove button tags instead.
	 */
	private TextView priceTipView, orderNowView, selectNumView, totalPriceView,
			multiplierView, serviceProView, storeNameView, itemPriceView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_order);
		// initData must run first: it fills serviceTypeLists and binds serviceItemContainer, which
		// the row building needs, and sets dateTypeId for the rule request.
		initData();
		addServiceItemViews();
		loadRuleDetail();
	}

	// 加载预定规则
	private void loadRuleDetail() {
		String sign = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		// Asks for rule type "2" for the shop or date type given by dateTypeId;
		// FillOrderRuleResponseHandler handles the reply.
		params.put("ruleDetailType", "2");
		params.put("ruleDetailTypeId", dateTypeId);
		params.put("orderId", "");
		params.put("customerId", AppConfig.district);
		
		HttpManager.getHttpClient().post(sign, params,
				new FillOrderRuleResponseHandler(this, this, true));
	}

	private EditText contactEdit, telephoneEdit, remarkEdit;
	private LinearLayout serviceItemContainer;
	/**
	 * Outer list is a section and inner list its items; the two indices become the row button
	 * tags.
	 */
	private ArrayList<ArrayList<ServiceItem>> serviceTypeLists;
	
	TextView regularView;
	@Override
	public void initData() {
		Intent intent = getIntent();
		// If the extra is absent this is null, addServiceItemViews builds no rows and the count
		// and total labels are left unset.
		serviceTypeLists = (ArrayList<ArrayList<ServiceItem>>) intent
				.getSerializableExtra("serviceTypeLists");
        // Missing totals default to 0, which later makes the order-now button show the
        // empty-selection toast.
        totalPrice = intent.getDoubleExtra("totalPrice",0);
        totalNum = intent.getIntExtra("totalNum",0);
        itemId = intent.getStringExtra("itemId");
        shopName = intent.getStringExtra("shopName");
		dateTypeId = intent.getStringExtra("dateTypeId");
		serviceName = intent.getStringExtra("serviceName");
		servicePrice = intent.getStringExtra("servicePrice");
		orderTime = intent.getStringExtra("orderTime");
		orderNum = intent.getStringExtra("orderNum");

		titleView = (TextView) findView(R.id.tv_title);

		storeNameView = (TextView) findView(R.id.tv_store_name);
		serviceItemContainer = (LinearLayout) findView(R.id.ll_to_store_service_item);
		totalPriceView = (TextView) findView(R.id.tv_total_price);
		
		contactEdit = (EditText) findView(R.id.et_contact);
		telephoneEdit = (EditText) findView(R.id.et_telephone_num);
		remarkEdit = (EditText) findView(R.id.ed_remark);
		regularView = (TextView)findView(R.id.tv_regular);
		orderNowView = (TextView)findView(R.id.tv_order_now);
        selectNumView = (TextView)findView(R.id.tv_select_num);
        priceTipView =(TextView)findView(R.id.tv_price_tip);
		// Called only after the views above are bound, because initView writes to them.
		initView();
	}

	private void addServiceItemViews() {
		if (serviceTypeLists != null) {
            for(int i = 0 ;i<serviceTypeLists.size();i++){
            	for(int j =0 ;j<serviceTypeLists.get(i).size();j++){
            		// Only items with a count above zero get a row; e.g. lists [[a:0, b:2], [c:1]]
            		// give two rows, b tagged (0,1) and c tagged (1,0).
            		if(serviceTypeLists.get(i).get(j).getSelectNum() > 0){
            			View view = getLayoutInflater().inflate(R.layout.layout_service_item_ope, null);
            			serviceProView = (TextView)view.findViewById(R.id.tv_service_pro);
            			multiplierView = (TextView)view.findViewById(R.id.tv_order_multiplier);
            			itemPriceView = (TextView)view.findViewById(R.id.tv_item_price);
            			ImageView orderMultiplierRemoveView = (ImageView)view.findViewById(R.id.iv_order_multiplier_remove);
            			ImageView delImageView = (ImageView)view.findViewById(R.id.iv_del);
            			ImageView orderMultiplierAddView = (ImageView)view.findViewById(R.id.iv_order_multiplier_add);
            			serviceItemContainer.addView(view);
            			serviceProView.setText(serviceTypeLists.get(i).get(j).getItemName() + "");
            			multiplierView.setText(serviceTypeLists.get(i).get(j).getSelectNum() + "");
            			// The row shows the lowest item price, but the totals in onClick move by
            			// getDefaultASPrice.
            			itemPriceView.setText(String.valueOf(serviceTypeLists.get(i).get(j).getLowestItemPrice()));
            			
            			// Tags are keyed by resource id so onClick can find the item; the add and
            			// remove buttons also hold this row's count label as their plain tag.
            			delImageView.setTag(R.id.item_section, i);
            			delImageView.setTag(R.id.item_position, j);
            			orderMultiplierAddView.setTag(R.id.item_section, i);
            			orderMultiplierAddView.setTag(R.id.item_position, j);
            			orderMultiplierAddView.setTag(multiplierView);
            			orderMultiplierRemoveView.setTag(R.id.item_section, i);
            			orderMultiplierRemoveView.setTag(R.id.item_position, j);
            			orderMultiplierRemoveView.setTag(multiplierView);
            			
            			delImageView.setOnClickListener(this);
            			orderMultiplierAddView.setOnClickListener(this);
            			orderMultiplierRemoveView.setOnClickListener(this);
            		}
            	}
            }
            // The labels show the totals passed in, not a sum over the rows built here.
            selectNumView.setText(String.valueOf(totalNum));
            totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
		}
		
		
	}

	@Override
	public void initView() {
		if (!TextUtils.isEmpty(orderNum)) {
			// Integer.parseInt throws NumberFormatException if orderNum is not a whole number.
			num = Integer.parseInt(orderNum);
		}
		
		titleView.setText("");
		
		// Pre-fills the phone number saved under "telephone", or an empty field if none is stored.
		telephoneEdit.setText(String.valueOf(SpUtil.get(getApplicationContext(), "telephone", "")));
		storeNameView.setText(shopName);
		priceTipView.setText("");
		orderNowView.setOnClickListener(this);
	}

	private void updateViews() {}

	@Override
	public void onClick(View v) {
		final int section;
		// The order-now button has no tags, so it falls back to 0,0; its branch never reads these
		// indices.
		if (v.getTag(R.id.item_section) == null) {
			section = 0;
		} else {
			section = (int)v.getTag(R.id.item_section);
		}
		final int position ;
		if(v.getTag(R.id.item_position) == null){
			position = 0;
		}else{
			position = (int)v.getTag(R.id.item_position);
		}
		
		switch (v.getId()) {
		case R.id.iv_del:
            //删除
	         updateShoppingCart("2",serviceTypeLists.get(section).get(position).getItemId(),String.valueOf(serviceTypeLists.get(section).get(position).getSelectNum()));
			 // A price containing "." is parsed as a double, otherwise as an int, with 0 on
			 // failure; e.g. "12.5" gives 12.5 and "30" gives 30.
			 String price = String.valueOf(serviceTypeLists.get(section).get(position).getDefaultASPrice()).replace("", "");
			 totalNum = totalNum - serviceTypeLists.get(section).get(position).getSelectNum();
			 selectNumView.setText(String.valueOf(totalNum));  
			 // Delete takes off the whole count and its value; e.g. price 30, count 3, total 100
			 // leaves 10, and totalNum drops by 3.
			 totalPrice = totalPrice - (price.contains(".") ? CommonUtil.parseDoubleOrDefault(price, 0) : CommonUtil.parseIntOrDefault(price, 0)) * serviceTypeLists.get(section).get(position).getSelectNum();
				totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
			 // Reset only after the totals are updated, since they read the old count.
			 serviceTypeLists.get(section).get(position).setSelectNum(0);
			 // The view two levels above the delete icon is removed as the row.
			 serviceItemContainer.removeView((View)v.getParent().getParent());
			 break;
		case R.id.iv_order_multiplier_add:
            // handleType "1" with a count of "1" adds one unit to the cart; the local totals
            // change without waiting for the reply.
            updateShoppingCart("1",serviceTypeLists.get(section).get(position).getItemId(),"1");
            String price1 = String.valueOf(serviceTypeLists.get(section).get(position).getDefaultASPrice()).replace("", "");
			totalNum = totalNum + 1;
			selectNumView.setText(String.valueOf(totalNum));  
			totalPrice = totalPrice + (price1.contains(".") ? CommonUtil.parseDoubleOrDefault(price1, 0) : CommonUtil.parseIntOrDefault(price1, 0));
			
			totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
			// The count is raised after the price is added, then the row label from the tag is
			// refreshed.
			serviceTypeLists.get(section).get(position).setSelectNum(serviceTypeLists.get(section).get(position).getSelectNum() + 1);
			if(v.getTag() instanceof TextView){
				((TextView)v.getTag()).setText(serviceTypeLists.get(section).get(position).getSelectNum() + "");
			}
			break;
		case R.id.iv_order_multiplier_remove:
		     	// When the count would fall to zero, the item is dropped from the cart with its
		     	// full count and its row is removed; for a count of 1, subtracting price × count
		     	// equals subtracting one price, which matches totalNum falling by 1.
		     	if(serviceTypeLists.get(section).get(position).getSelectNum() - 1 <= 0){
		     		updateShoppingCart("2",serviceTypeLists.get(section).get(position).getItemId(),String.valueOf(serviceTypeLists.get(section).get(position).getSelectNum()));
		     		String price2 = String.valueOf(serviceTypeLists.get(section).get(position).getDefaultASPrice()).replace("", "");
		     		totalNum = totalNum - 1;
		     		selectNumView.setText(String.valueOf(totalNum));  
		     		totalPrice = totalPrice - (price2.contains(".") ? CommonUtil.parseDoubleOrDefault(price2, 0) : CommonUtil.parseIntOrDefault(price2, 0)) * serviceTypeLists.get(section).get(position).getSelectNum();
		     			totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
		     		serviceTypeLists.get(section).get(position).setSelectNum(0);
                      // Here the row is three levels above the remove icon.
                      serviceItemContainer.removeView((View)v.getParent().getParent().getParent());
		      }else{
		    	    // Otherwise handleType "2" with "1" removes a single unit and the row stays.
		    	    updateShoppingCart("2",serviceTypeLists.get(section).get(position).getItemId(),"1");
		    	    String price2 = String.valueOf(serviceTypeLists.get(section).get(position).getDefaultASPrice()).replace("", "");
		     		totalNum = totalNum - 1;
					selectNumView.setText(String.valueOf(totalNum));  
		     		totalPrice = totalPrice - (price2.contains(".") ? CommonUtil.parseDoubleOrDefault(price2, 0) : CommonUtil.parseIntOrDefault(price2, 0));
		     		totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
		     		serviceTypeLists.get(section).get(position).setSelectNum(serviceTypeLists.get(section).get(position).getSelectNum() - 1);
		     		if(v.getTag() instanceof TextView){
						((TextView)v.getTag()).setText(serviceTypeLists.get(section).get(position).getSelectNum() + "");
					}
			  }
			  break;
	      case R.id.tv_order_now:
			// A zero or negative total blocks the order and shows a toast asking the user to go
			// back and choose a service.
			if(totalPrice <=0 ){
				ToastUtil.show(getApplicationContext(), "当前没有选择服务项目，请返回选择!");
			}else{
			   Intent intent = new Intent(getApplicationContext(), ToStoreConfirmOrderActivity.class);
			   // The lists go forward with their updated counts; orderNum is sent as the int
			   // totalNum, not the string extra read earlier.
			   intent.putExtra("serviceTypeItemLists", serviceTypeLists);
			   intent.putExtra("shopId", dateTypeId);
			   intent.putExtra("itemId", itemId);
			   intent.putExtra("shopName", shopName);
			   intent.putExtra("serviceName", serviceName);
			   intent.putExtra("servicePrice", servicePrice);
			   intent.putExtra("orderTime", orderTime);
			   intent.putExtra("orderNum", totalNum);
			   intent.putExtra("contact", contactEdit.getText().toString());
			   intent.putExtra("telephone", telephoneEdit.getText().toString());
			   intent.putExtra("remark", remarkEdit.getText().toString());
			   startActivity(intent);
			   // Finishing here means Back from the confirm screen does not return to this one.
			   finish();
			}
			break;
		}
		
	}
    /**
     * Posts one cart change for cart type "2" and the current dateTypeId; onClick uses handleType
     * "1" to add and "2" to remove itemNum units, and the reply goes to
     * FillOrderCheckResponseHandler.
     */
    private void updateShoppingCart(String handleType,String itemId,String itemNum){
        String sign = SignUtil.getInterfaceUrl("");
		
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("shoppingCartType", "2");
		params.put("shoppingCartTypeId", dateTypeId);
		params.put("handleType", handleType);
		params.put("itemId", itemId);
		params.put("itemNum", itemNum);
		
		HttpManager.getHttpClient().post(sign, params, new FillOrderCheckResponseHandler(this,this));
    }
}
