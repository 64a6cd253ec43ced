/*
 * Confirms the purchase of a card and starts payment. initData reads the CardBean extra and binds
 * the views, and refreshPrice shows the unit price parsed from the card's price text. click lets
 * the user change the quantity and choose Alipay, WeChat or bank card, and the total shown is unit
 * price times quantity. On submit, payType picks the path: Alipay and WeChat post cardId and
 * cardNum with their own handlers, while card payment passes a built URL to YeePayActivity and
 * closes this screen. buildAlipayOrder, getSignType and signContent assemble and sign an Alipay
 * order string.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.tostore.YeePayActivity;
import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.CardBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.sign.RsaSigner;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ConfirmRechargeActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ConfirmRechargeActivity";
	private TextView payAccountView;
	private TextView multiplierView;
	private TextView cardTypeView;
	private TextView cardNumView;
	private TextView payMoneyView;
	private ImageView wxSelectIcon;
	private ImageView aliSelectIcon;
	private ImageView cardSelectIcon;
	private LinearLayout backLayout;
	private int unitPrice;
	private CardBean card;
	IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * quantity starts at this minimum of 1, and click never lowers it below that.
	 */
	private int minMultiplier = 1;
	private int quantity = minMultiplier;
	// 1：支付宝 2：微信 3：银行卡
	private int payType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_for_card);

		initData();
	}

	@Override
	public void initData() {
		card = (CardBean) getIntent().getSerializableExtra("card");
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleView = (TextView) findView(R.id.tv_title);
		payAccountView = (TextView) findView(R.id.tv_pay_account);
		multiplierView = (TextView) findView(R.id.tv_order_multiplier);
		cardTypeView = (TextView) findView(R.id.tv_card_type);
		cardNumView = (TextView) findView(R.id.tv_card_num);
		payMoneyView = (TextView) findView(R.id.tv_pay_money);

		wxSelectIcon = (ImageView) findView(R.id.iv_wx_pay_select_status);
		aliSelectIcon = (ImageView) findView(R.id.iv_ali_pay_select_status);
		cardSelectIcon = (ImageView) findView(R.id.iv_card_pay_select_status);
		initView();
	}

	@Override
	public void initView() {
		titleView.setText("");
		multiplierView.setText(String.valueOf(minMultiplier));
		refreshPrice();
	}

	/**
	 * With a card present, the total shown here is the unit price for one card, and a price that
	 * does not parse as an integer gives 0. With no card the texts stay unchanged, but the current
	 * pay type is still highlighted.
	 */
	private void refreshPrice() {
		if (card != null) {
			payAccountView.setText(String.valueOf(SpUtil.get(getApplicationContext(),
					"telephone", "") ));
			cardTypeView
					.setText("" + card.getCardName()
							+ " "
							+ card.getCardPrice().replace("", "").replace("", "") + "");
			cardNumView.setText("" + minMultiplier);
			try {
				unitPrice = Integer.parseInt(card.getCardPrice().replace("", "")
						.replace("", ""));
			} catch (NumberFormatException e) {
				unitPrice = 0;
			}
			payMoneyView.setText(unitPrice + "");
		}
		selectPayType(payType);
	}

	public void click(View v) {
		// quantity is read back from the displayed text on every click, so the view rather than
		// the field holds the current count.
		quantity = Integer.parseInt(multiplierView.getText().toString());
		switch (v.getId()) {
			case R.id.iv_order_multiplier_remove:
				// 数量不少于最小值时不允许再减
				if (quantity <= minMultiplier) {
					multiplierView.setText(String.valueOf(quantity));
				} else {
					quantity--;
					multiplierView.setText(String.valueOf(quantity));
				}
				cardNumView.setText("" + quantity);
				// Example: a unit price of 50 and a quantity of 3 show 150. The product is an int,
				// so only whole-unit prices are shown.
				payMoneyView.setText(unitPrice * quantity + "");
				break;

			case R.id.iv_order_multiplier_add:
				// No upper limit is applied to the quantity.
				quantity++;
				multiplierView.setText(String.valueOf(quantity));
				cardNumView.setText("" + quantity);
				payMoneyView.setText(unitPrice * quantity + "");
				break;

			case R.id.ll_wx_pay:
				payType = 2;
				selectPayType(payType);
				break;
			case R.id.ll_ali_pay:
				payType = 1;
				selectPayType(payType);
				break;
			case R.id.ll_card_pay:
				payType = 3;
				selectPayType(payType);
				break;
			default:
				break;
		}
	}

	/**
	 * Resets all three icons to the normal background, then marks only the one for payType; an
	 * unknown value leaves none selected.
	 */
	public void selectPayType(int payType) {
		wxSelectIcon.setBackgroundResource(R.drawable.bg_service_normal);
		aliSelectIcon.setBackgroundResource(R.drawable.bg_service_normal);
		cardSelectIcon.setBackgroundResource(R.drawable.bg_service_normal);
		switch (payType) {
			case 2:
				wxSelectIcon.setBackgroundResource(R.drawable.bg_service_select);
				break;
			case 1:
				aliSelectIcon.setBackgroundResource(R.drawable.bg_service_select);
				break;
			case 3:
				cardSelectIcon.setBackgroundResource(R.drawable.bg_service_select);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 提交并马上支付
			case R.id.tv_commit_and_pay:

				submitPayment(payType);
				break;
			case R.id.ll_back:
				back(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Follows the payType codes 1 Alipay, 2 WeChat and 3 bank card; any other value does nothing.
	 */
	private void submitPayment(int payType) {
		switch (payType) {
			case 1:
				payWithAlipay(SignUtil.getInterfaceUrl(""));
				break;
			case 2:
				payWithWechat(SignUtil.getInterfaceUrl(""));
				break;
			case 3:
				payWithCard(SignUtil.getInterfaceUrl(""));
				break;
			default:
				break;
		}

	}

	private void payWithWechat(String url) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);

		// Only cardId and the current quantity are sent; the total shown on screen is not part of
		// the request.
		params.put("cardId", "" + card.getCardId());
		params.put("cardNum", String.valueOf(quantity));
		HttpManager.getHttpClient().post(url, params,
				new WeChatPayHandler(this, this, true));
	}

	private void payWithAlipay(String url) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);

		params.put("cardId", "" + card.getCardId());
		params.put("cardNum", String.valueOf(quantity));
		HttpManager.getHttpClient().post(url, params,
				new AlipayPayHandler(this, this, true));
	}

	private void payWithCard(String url) {
		// Reuses the intent that started this screen, so its extras, including card, go on to
		// YeePayActivity together with cardPayUrl.
		Intent cardPayIntent = getIntent();
		cardPayIntent.setClass(this, YeePayActivity.class);
		url = url.concat("?customerId=").concat(AppConfig.district)
				.concat("&cardId=").concat("" + card.getCardId())
				.concat("&cardNum=").concat(String.valueOf(quantity));
		cardPayIntent.putExtra("cardPayUrl", url);
		startActivity(cardPayIntent);
		// This screen is finished, so going back from the card payment screen does not return
		// here.
		finish();

	}

	/**
	 * Returns the sign_type pair in the same key="value" form that buildAlipayOrder uses.
	 */
	final String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Builds the order as key="value" pairs joined by &. Seven values come from the bean (partner,
	 * seller, trade number, subject, body, total fee and notify URL) and five are fixed literals,
	 * and the bean values are inserted as they are.
	 */
	public String buildAlipayOrder(AlipayBean bizContent) {
		/**
		 * 合作者身份ID
		 */
		String orderInfo = "partner=" + "\"" + bizContent.getAlipay_partner()
				+ "\"";

		/**
		 * 收款支付宝账号
		 */
		orderInfo += "&seller_id=" + "\"" + bizContent.getSeller_account_name()
				+ "\"";

		orderInfo += "&out_trade_no=" + "\"" + bizContent.getOut_trade_no()
				+ "\"";

		orderInfo += "&subject=" + "\"" + bizContent.getSubject() + "\"";

		orderInfo += "&body=" + "\"" + bizContent.getBody() + "\"";

		orderInfo += "&total_fee=" + "\"" + bizContent.getTotal_fee() + "\"";

		orderInfo += "&notify_url=" + "\"" + bizContent.getNotify_url() + "\"";
		
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	/**
	 * Order number made of the formatted current time followed by a random int, which may carry a
	 * minus sign, cut to its first 15 characters.
	 */
	public String generateOrderNo() {
		// 格式化当前时间
		String theTime = new SimpleDateFormat("", Locale.getDefault())
				.format(new Date());
		// 追加一个随机数
		Random ran = new Random();
		int x = ran.nextInt();
		String result = theTime + x;
		// 截取订单号为15位
		return result.substring(0, 15);
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	String signContent(String content, String key) {
		return RsaSigner.sign(content, key);
	}

	/**
	 * Built during construction with a reference to this activity.
	 */
	Handler handler = new PayResultHandler(this);

	private static final int PAY_ALI = 1;

}
