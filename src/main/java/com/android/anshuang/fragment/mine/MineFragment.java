/*
 * Shows the signed-in customer's profile, balance, coupon and collect counts and pending-review
 * badges, and opens the matching screen when a row is tapped. Every displayed value comes from
 * SpUtil storage. onResume first posts a customer-info request when a phone and AppConfig.district
 * are stored, then redraws from what is already stored. When CustomerResponseHandler gets the
 * reply, it sets AppConfig.district, calls saveCustomer and then updateUserInfo, so the screen
 * refreshes a second time with the new data. AppConfig.district also serves as the logged-in check
 * on each tap: when it is blank, the user is sent to LoginQuickActivity.
 */
package com.android.anshuang.fragment.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.activity.mine.MineCollectActivity;
import com.android.anshuang.activity.mine.MineCunponActivtiy;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.mine.MineRemianMoneyActivity;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.activity.mine.PersonInfoActivity;
import com.android.anshuang.activity.todoor.SettingAddressActivity;
import com.android.anshuang.activity.tostore.AssessmentActivity;
import com.android.anshuang.bean.Customer;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.Base64Util;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.view.CircleImageView;
import com.android.anshuang.view.PersonalScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;

public class MineFragment extends BaseFragment implements OnClickListener {

	/**
	 * Used as the log tag by CustomerResponseHandler and as the Intent action when the address
	 * screen is opened.
	 */
	protected static final String TAG = "MineFragment";
	private	RelativeLayout headLayout;
	private CircleImageView headImage;
	private TextView loginText;
	private TextView signText;
	private RelativeLayout collectLayout;
	private RelativeLayout remainMoneyLayout;
	private TextView remainMoneyText;
	private RelativeLayout couponLayout;
	private TextView couponText;
	private TextView collectText;
	private RelativeLayout orderLayout;
	private RelativeLayout todoorOrderLayout;
	private TextView toStoreAssessmentText;
	private TextView toDoorAssessmentText;
	private RelativeLayout assessmentLayout;
	private RelativeLayout addressLayout;
	private PersonalScrollView scrollView;
	private ImageView backgroundImage;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
	   return inflater.inflate(R.layout.mine_layout, container,false);
    }

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		headLayout = (RelativeLayout) findView(R.id.rl_head);
		headImage = (CircleImageView) findView(R.id.iv_mine_head_img);
		loginText = (TextView) findView(R.id.tv_login);
		signText = (TextView) findView(R.id.tv_sign);
		collectLayout = (RelativeLayout) findView(R.id.rl_mine_shoucang);
		remainMoneyLayout = (RelativeLayout) findView(R.id.rl_mine_remain_money);
		remainMoneyText = (TextView) findView(R.id.tv_remain_money_num);
		couponLayout = (RelativeLayout) findView(R.id.rl_mine_youhuiquan);
		couponText = (TextView) findView(R.id.tv_youhui_num);
		collectText = (TextView) findView(R.id.tv_shoucang_num);
		todoorOrderLayout = (RelativeLayout) findView(R.id.rl_mine_todoor_order);
		toStoreAssessmentText = (TextView) findView(R.id.tv_to_store_assessment);
		toDoorAssessmentText = (TextView) findView(R.id.tv_to_door_assessment);
		assessmentLayout = (RelativeLayout) findView(R.id.rl_mine_assessment);
		orderLayout = (RelativeLayout) findView(R.id.rl_mine_order);
		addressLayout = (RelativeLayout) findView(R.id.rl_mine_address_manager);
		scrollView = (PersonalScrollView) findView(R.id.mineScrollView);
		backgroundImage = (ImageView) findView(R.id.iv_personal_bg);
		
		// Every click goes to onClick, which dispatches on the view id; each of these eight
		// layouts has its own case there.
		headLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		remainMoneyLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		todoorOrderLayout.setOnClickListener(this);
		assessmentLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The request is asynchronous, so updateUserInfo below first shows the stored values. When
		// the reply arrives, CustomerResponseHandler saves fresh data and calls updateUserInfo
		// again.
		loadCustomerInfo();

		updateUserInfo();
	}

	final void updateUserInfo() {
		String nickName = (String) SpUtil.get(context,
				"nickName", "");
		String phone = (String) SpUtil.get(context,
				"telephone", "");
		String headImageUrl = (String) SpUtil.get(context,
				"userHeadImg", "");
		String remainMoneyNum = (String) SpUtil.get(context,
				"accountBalance", "0");
		String couponNum = (String) SpUtil.get(context,
				"couponNum", "0");
		String collectNum = (String) SpUtil.get(context,
				"collectNum", "0");
		String tostoreAssessmentNum = (String) SpUtil.get(context,
				"tostoreAssessmentNum", "");
		String todoorAssessmentNum = (String) SpUtil.get(context,
				"todoorAssessmentNum", "");
		String todoorOrderNum = (String) SpUtil.get(context,
				"todoorOrdertNum", "");
		if (CommonUtil.isBlank(phone)) {
			loginText.setText("");
		} else {
			loginText.setText(phone);
		}

		if (!CommonUtil.isBlank(nickName)) {
			signText.setText(nickName);
		} else {
			signText.setText("");
		}

		// loginType defaults to "1" when unset, so only an explicit "2" takes the branch that has
		// no URL fallback.
		String loginType = (String) SpUtil.get(context,
				"loginType", "1");
		if (!CommonUtil.isBlank(headImageUrl)) {
			// Both branches first treat the stored value as Base64 image data. With type "2", a
			// decoding exception is swallowed and the previous image stays. Otherwise the value is
			// taken as a URL and handed to ImageLoader instead.
			if("2".equals(loginType)){
				try {
					byte[] bytes = Base64Util.decodeToBytes(headImageUrl);
					Bitmap image =  BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					headImage.setImageBitmap(image);
				} catch (Exception e) {
				}
			}else{
				try {
					byte[] bytes = Base64Util.decodeToBytes(headImageUrl);
					Bitmap image =  BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					headImage.setImageBitmap(image);
				} catch (Exception e) {
					ImageLoader.getInstance().displayImage(headImageUrl, headImage, AppConfig.HEADER_IMAGE_OPTIONS);
				}
			}
		} else {
			// When no image is stored, the view resets to the default drawable, which also
			// replaces an image shown earlier.
			headImage.setImageResource(R.drawable.default_my_header);
		}

		// These three counts are shown exactly as stored, including "0".
		remainMoneyText.setText(remainMoneyNum);
		couponText.setText(couponNum);
		collectText.setText(collectNum);
		
		// The to-store badge shows whenever its count is non-blank, even "0". INVISIBLE rather
		// than GONE keeps the badge's space in the row.
		if (!CommonUtil.isBlank(tostoreAssessmentNum)) {
			toStoreAssessmentText.setText(tostoreAssessmentNum);
			toStoreAssessmentText.setVisibility(View.VISIBLE);
		} else {
			toStoreAssessmentText.setVisibility(View.INVISIBLE);
		}
		
		if (!CommonUtil.isBlank(todoorOrderNum) && !"0".equals(todoorOrderNum)) {
			todoorOrderLayout.setVisibility(View.VISIBLE);
			if (!CommonUtil.isBlank(todoorAssessmentNum) && !"0".equals(todoorAssessmentNum)) {
				toDoorAssessmentText.setText(todoorAssessmentNum);
				toDoorAssessmentText.setVisibility(View.VISIBLE);
			} else {
				toDoorAssessmentText.setVisibility(View.INVISIBLE);
			}
		} else {
			toDoorAssessmentText.setVisibility(View.INVISIBLE);
			todoorOrderLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests fresh customer data only when a phone and AppConfig.district are both present;
	 * otherwise the screen keeps its stored values. The reply goes to CustomerResponseHandler,
	 * with needProgress set to false.
	 */
	private void loadCustomerInfo() {
		String phoneNumber = (String) SpUtil.get(context,
				"telephone", "");
		if (CommonUtil.isBlank(phoneNumber)
				|| CommonUtil.isBlank(AppConfig.district)) {
			return;
		}
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("telephone", phoneNumber);
		params.put("customerId", AppConfig.district);

		HttpManager.getHttpClient().post(url, params,
				new CustomerResponseHandler(this, context, false,"正在更新数据..."));
	}

	/**
	 * Writes each Customer field under the key that updateUserInfo reads back.
	 * CustomerResponseHandler calls this before updateUserInfo.
	 */
	final void saveCustomer(Customer customer) {
		SpUtil.put(context, "",
				customer.getCustomerId());
		SpUtil.put(context, "telephone",
				customer.getTelephone());
		SpUtil.put(context, "userHeadImg",
				customer.getHeadImage());
		SpUtil.put(context, "nickName",
				customer.getCustomerName());
		SpUtil.put(context, "accountBalance",
				customer.getAccountBalance());
		SpUtil.put(context, "couponNum",
				customer.getCouponNum());
		SpUtil.put(context, "collectNum",
				customer.getCollectNum());
		SpUtil.put(context, "tostoreAssessmentNum",
				customer.getShopOrderNeedCommentNum());
		SpUtil.put(context, "todoorAssessmentNum",
				customer.getMasseurOrderNeedCommentNum());
		SpUtil.put(context, "todoorOrdertNum",
				customer.getMasseurOrderNum());
		SpUtil.put(context, "userpwd",
				customer.getPassword());
	}

	/**
	 * A blank AppConfig.district means no customer is known, so each entry first sends the user to
	 * LoginQuickActivity. The header and address entries start that activity directly; the others
	 * go through gotoLogin, which adds the isNeedBack flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_head:
			if ((CommonUtil.isBlank(AppConfig.district))) {
				startActivity(new Intent(context,LoginQuickActivity.class));
			} else {
				startActivity(new Intent(context,PersonInfoActivity.class));
			}
			break;
		case R.id.rl_mine_youhuiquan:
			if (CommonUtil.isBlank(AppConfig.district)) {
				gotoLogin();
			} else {
				startActivity(new Intent(context,MineCunponActivtiy.class));
			}
			break;
		case R.id.rl_mine_shoucang:
			if (CommonUtil.isBlank(AppConfig.district)) {
				gotoLogin();
			} else {
				startActivity(new Intent(context,MineCollectActivity.class));
			}
			break;
		case R.id.rl_mine_order:
			if (CommonUtil.isBlank(AppConfig.district)) {
				gotoLogin();
			} else {
				startActivity(new Intent(context,MineOrderActivity.class));
			}
			break;
		case R.id.rl_mine_todoor_order:
			if (CommonUtil.isBlank(AppConfig.district)) {
				gotoLogin();
			} else {
				startActivity(new Intent(context,MineToDoorOrderActivity.class));
			}
			break;
		case R.id.rl_mine_remain_money:
			if (CommonUtil.isBlank(AppConfig.district)) {
				gotoLogin();
			} else {
				startActivity(new Intent(context,MineRemianMoneyActivity.class));
			}
			break;
			
		case R.id.rl_mine_assessment:
			if (CommonUtil.isBlank(AppConfig.district)) {
				gotoLogin();
			} else {
				startActivity(new Intent(context,AssessmentActivity.class));
			}
			break;
		case R.id.rl_mine_address_manager:
			if (CommonUtil.isBlank(AppConfig.district)) {
				startActivity(new Intent(context,LoginQuickActivity.class));
			} else {
				Intent intent = new Intent(context,SettingAddressActivity.class);
				// Unlike the other entries, this Intent carries an action, set to TAG.
				intent.setAction(TAG);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the login screen with the boolean extra isNeedBack set to true.
	 */
	private void gotoLogin() {
		Intent intent = new Intent(context, LoginQuickActivity.class);
		intent.putExtra("isNeedBack", true);
		startActivity(intent);
	}


	@SuppressWarnings("unused")
	private void openFeedback() {
		FeedbackAgent agent = new FeedbackAgent(context);
		agent.startFeedbackActivity();
	}
}
