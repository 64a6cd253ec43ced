/*
 * Shows the detail screen for one service item. onCreate binds the views, then posts the "ItemId"
 * intent extra to a signed interface URL, and ServDetailHandler receives the reply. updateViews
 * reads the serviceDetail field, so it can only run once that field has been filled. It sizes the
 * banner from a screen width cached in AppConfig.EMPTY_AREA, a cache it shares with addImages. The
 * back area finishes the screen, and the order button only shows a toast.
 */
package com.android.anshuang.activity.tostore;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.ServDetail;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServDetailActivity extends BaseActivity implements View.OnClickListener {
	private final static String TAG = "ServDetailActivity";
    private LinearLayout backLayout;
    /**
     * Package-visible. updateViews dereferences it without a null check, so it must be set before
     * that call.
     */
    ServDetail serviceDetail;
    private ImageView imageView;
    private TextView typeView, nameView, specialPriceView, marketPriceView, servicePartView, 
			serviceTimeView, minPersonNumView, priceView,
			processView, effectView, fitPeopleView;
    private TextView titleView10;
    private Button orderButton;
    private LinearLayout imgsLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_item_detail);
		bindViews();
		initData3();
	}

	/**
	 * Sends one POST carrying the "ItemId" extra. Filling the screen carries on in
	 * ServDetailHandler, not here.
	 */
	private void initData3() {
		String url = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("itemId", getIntent().getStringExtra("ItemId"));
		HttpManager.getHttpClient().post(url, params, new ServDetailHandler(this, this));
	}

	void updateViews() {
        FrameLayout.LayoutParams params;
        // The screen width is measured once and cached as a string in AppConfig.EMPTY_AREA, and
        // later calls here or in addImages parse it back. The banner is always half as tall as it
        // is wide, so a 1080-pixel width gives 1080 by 540.
        if (CommonUtil.isBlank(AppConfig.EMPTY_AREA)) {
            int imgViewWidth = DisplayUtil.getScreenWidth(getWindowManager());
            AppConfig.EMPTY_AREA = String.valueOf(imgViewWidth);
            params = new FrameLayout.LayoutParams(imgViewWidth, imgViewWidth / 2);
        } else {
            params = new FrameLayout.LayoutParams(Integer.parseInt(AppConfig.EMPTY_AREA), Integer.parseInt(AppConfig.EMPTY_AREA) / 2);
        }
        imageView.setLayoutParams(params);
		ImageLoader.getInstance().displayImage(serviceDetail.getItemDetailImgUrl(), imageView,
				AppConfig.STORE_IMAGE_OPTIONS);
        // Only the values "1" and "2" change the tag's background colour. Any other type leaves
        // the view as the layout defined it.
        String type = serviceDetail.getItemServiceType();
        if ("1".equals(type)) {
            typeView.setBackgroundResource(R.color.sit_bg);
            typeView.setText("");
        } else if ("2".equals(type)) {
            typeView.setBackgroundResource(R.color.lying_bg);
            typeView.setText("");
        }
		nameView.setText(serviceDetail.getItemName());
		specialPriceView.setText(serviceDetail.getSpecialPrice());
		// The strike-through flag crosses out the market price next to the special price.
		// Anti-aliasing is passed again because setFlags replaces every paint flag.
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		marketPriceView.setText(serviceDetail.getRackRate());
		servicePartView.setText(serviceDetail.getServicePart());
		serviceTimeView.setText(serviceDetail.getItemTime());
		minPersonNumView.setText(serviceDetail.getDefaultPersonNum());
		priceView.setText(serviceDetail.getSpecialPrice());
		// Each optional text section is set to GONE when blank, so no empty row takes space. When
		// text is present, everything after the label prefix is coloured with article_content.
		// Because the span starts at the prefix length, the label keeps the view's own colour.
		if(!CommonUtil.isBlank(serviceDetail.getMethodsEfficacy())) {
            String content = "" + serviceDetail.getMethodsEfficacy();
            SpannableStringBuilder gb = new SpannableStringBuilder(content);
            gb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.article_content)), "".length(), content.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            effectView.setText(gb);
		} else {
			effectView.setVisibility(View.GONE);
		}
		if(!CommonUtil.isBlank(serviceDetail.getFitPeople())) {
            // For example, a three-character value gives content of length 9. The span then covers
            // indices 6 to 9 and leaves the six-character label uncoloured.
            String content = "【适用人群】" + serviceDetail.getFitPeople();
            SpannableStringBuilder gb = new SpannableStringBuilder(content);
            gb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.article_content)), "【适用人群】".length(), content.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            fitPeopleView.setText(gb);
		} else {
			fitPeopleView.setVisibility(View.GONE);
		}
		if(!CommonUtil.isBlank(serviceDetail.getServiceProcess())) {
            String content = "" + serviceDetail.getServiceProcess();
            SpannableStringBuilder gb = new SpannableStringBuilder(content);
            gb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.article_content)), "".length(), content.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            processView.setText(gb);
		} else {
			processView.setVisibility(View.GONE);
		}
		// Intro images are appended only when the list is non-null and non-empty.
		List<String> imgUrls = serviceDetail.getImgIntroList();
		if(imgUrls != null && !imgUrls.isEmpty()) {
			addImages(imgUrls);
		}
	}

	/**
	 * Adds one full-width ImageView per URL to imgsLayout. Each is half the cached screen width
	 * tall and is stretched with FIT_XY to fill that box. Calling it again appends more views
	 * rather than replacing the earlier ones.
	 */
	private void addImages(List<String> list) {
        LinearLayout.LayoutParams params;
        // Uses the same width cache as updateViews, and whichever method runs first fills it.
        if (CommonUtil.isBlank(AppConfig.EMPTY_AREA)) {
            int imgViewWidth = DisplayUtil.getScreenWidth(getWindowManager());
            AppConfig.EMPTY_AREA = String.valueOf(imgViewWidth);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, imgViewWidth / 2);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Integer.parseInt(AppConfig.EMPTY_AREA) / 2);
        }
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		for(String s : list) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(s, iv, AppConfig.STORE_IMAGE_OPTIONS);
            imgsLayout.addView(iv);
		}
	}

	private void bindViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
        imgsLayout = (LinearLayout) findView(R.id.ll_imgs);
        orderButton = (Button) findView(R.id.bt_order_it);
		imageView = (ImageView) findView(R.id.iv_serv_img);
		specialPriceView = (TextView) findView(R.id.tv_jlt_price);
		marketPriceView = (TextView) findView(R.id.tv_market_price);
		nameView = (TextView) findView(R.id.tv_ser_name);
		typeView = (TextView) findView(R.id.tv_ser_type);
        fitPeopleView = (TextView) findView(R.id.tv_serv_desti);
        effectView = (TextView) findView(R.id.tv_serv_effect);
        minPersonNumView = (TextView) findView(R.id.tv_serv_min_num);
        servicePartView = (TextView) findView(R.id.tv_serv_part);
        priceView = (TextView) findView(R.id.tv_serv_price);
        processView = (TextView) findView(R.id.tv_serv_process);
        serviceTimeView = (TextView) findView(R.id.tv_serv_time);
		titleView10 = (TextView)findView(R.id.tv_title);
        // The back area and the order button both go to this activity's onClick, which tells them
        // apart by view id.
        backLayout.setOnClickListener(this);
        orderButton.setOnClickListener(this);
		titleView10.setText("");

	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back :
                back(this);
                break;
            case R.id.bt_order_it:
                // The order button only shows a toast; no request is made from this screen.
                ToastUtil.show(this,"");
                break;
        }
	}

}
