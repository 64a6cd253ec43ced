/*
 * Shows one technician's profile. onCreate looks up the views and wires their listeners, then
 * posts the masseur id from the launching intent and hands this activity to TechDetailHandler for
 * the reply. bindData copies techDetail into the header, the two text sections and the service
 * list, so techDetail must be assigned before bindData runs. Tapping a service row opens
 * ServDetailActivity for that item. The open-more row toggles the intro between two lines and
 * unlimited lines while it turns the arrow.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.ServiceItemAdapter;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.bean.ServItemNew;
import com.android.anshuang.bean.TechDetail;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.MyListViewForScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 技师详情
 */
public class TechDetailActivity extends BaseActivity implements OnClickListener,OnItemClickListener {

	private static final String TAG = "TechDetailActivity";
	private TextView titleText;
	private LinearLayout backLayout;
	private ImageView techImage;
	private TextView professionalDesc;
	private TextView professionalField;
	private TextView personIntro;
	private MyListViewForScrollView servList;
	/**
	 * 收藏的数量
	 */
	private TextView focusCount;
	/**
	 * 技师名字
	 */
	private TextView techName;
	/**
	 * 技师头衔
	 */
	private TextView techTitle;
	/**
	 * 关注
	 */
	private TextView focusButton;
	/**
	 * 上部标题
	 */
	private TextView itemName1;
	/**
	 * 下部标题
	 */
	private TextView itemName2;
	
	/**
	 * 技师详情实体
	 */
	TechDetail techDetail;
	/**
	 * 打开更多
	 */
	private LinearLayout openMore;
	/**
	 * 向下打开
	 */
	private ImageView openArrow;

	/**
	 * True while the intro shows all its lines. It starts false, so the first tap on open_more
	 * expands the intro.
	 */
	private boolean expanded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tech_detail_layout);
		// The views are assigned before the request goes out, so bindData finds them in place
		// whenever the reply arrives.
		initViews();
		
		initData4();
	}

	private void initData4() {
		String url = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		// getStringExtra returns null when the launcher set no "MasseurId" extra, and that null is
		// what goes into the params.
		params.put("masseurId", getIntent().getStringExtra("MasseurId"));
		HttpManager.getHttpClient().post(url, params, new TechDetailHandler(this, this));
	}
	
	/**
	 * 将此技师详情绑定到界面
	 */
	void bindData() {
		//技师头像
		ImageLoader.getInstance().displayImage(techDetail.getHeadImgUrl(), techImage, AppConfig.imageOptions);
		
		//技师名字
		techName.setText(techDetail.getMasseurName());
		
		// Only the level codes "1", "2" and "3" touch techTitle. Any other value, null included,
		// leaves whatever text the view already had.
		String level   = techDetail.getLevel();
		if("1".equals(level)) {
			techTitle.setText("");
		}else if("2".equals(level)) {
			techTitle.setText("");
		}else if("3".equals(level)) {
			techTitle.setText("");
		}
		
		// Appending "" turns the count into a string, so setText takes it as text. If getCountNum
		// returns an int, setText(int) would otherwise look it up as a resource id.
		focusCount.setText(techDetail.getCountNum() + "");
		
		professionalDesc.setText(techDetail.getProfessionalDesc());
		
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < "".length(); i++) {
			if ("".charAt(i) >= -128 && "".charAt(i) <= 127) {
				sb.append(" ");
			}else {
				sb.append("");
			}
		}
		professionalField.setText(sb.append(techDetail.getProfessionalField()).toString());
		
		StringBuilder sb2 = new StringBuilder("");
		for (int i = 0; i < "".length(); i++) {
			if ("".charAt(i) >= -128 && "".charAt(i) <= 127) {
				sb2.append(" ");
			}else {
				sb2.append("");
			}
		}
		personIntro.setText(sb2.append(techDetail.getPersonIntro()).toString());
		
		//将此技师负责的服务项目指定到ListView控件上
		showServices(techDetail.getJltItemList());		
	}
	
	/**
	 * 显示技师提供的服务项目列表
	 * @param techServs
	 */
	private void showServices(List<ServItemNew> techServs) {
		// The adapter holds the list from getJltItemList, the same list onItemClick indexes, so a
		// row position maps straight to its service entry.
		ServiceItemAdapter adapter = new ServiceItemAdapter(this, techServs);
		servList.setAdapter(adapter);
	}

	/**
	 * 初始化视图
	 */
	private void initViews(){
		techImage 	   		 = (ImageView) findView(R.id.iv_tech_img);
		professionalDesc 	 = (TextView) findView(R.id.tv_tech_desc);
		focusButton			 = (TextView) findView(R.id.tv_tech_focus);
		focusCount 			 = (TextView) findView(R.id.tv_tech_focus_num);
		professionalField 	 = (TextView) findView(R.id.tv_tech_item_detail1);
		personIntro 	   	 = (TextView) findView(R.id.tv_tech_item_detail2);
		itemName1            =(TextView) findView(R.id.tv_tech_item_name1);
		itemName2            =(TextView) findView(R.id.tv_tech_item_name2);
		techName 		   	 = (TextView) findView(R.id.tv_tech_name);
		techTitle 		   	 = (TextView) findView(R.id.tv_tech_title);
		servList 	    	 = (MyListViewForScrollView) findView(R.id.lv_servs);
		backLayout 			 = (LinearLayout) findView(R.id.ll_back);
		titleText 	 	 	 = (TextView) findView(R.id.tv_title);
		openMore             = (LinearLayout) findView(R.id.open_more);
		openArrow 			 = (ImageView) findView(R.id.iv_open_for_more);
		titleText.setText("");
		
		//注册监听器
		focusButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		servList.setOnItemClickListener(this);
		openMore.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes techDetail's service list directly, which is valid because showServices
		// built the adapter from that list. This needs bindData to have run first.
		startActivity(new Intent(this, ServDetailActivity.class).putExtra("ItemId", techDetail.getJltItemList().get(position).getJltItemId()));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		//点击返回箭头回到上个界面
		case R.id.ll_back:
			back(this);
			break;
		case R.id.tv_tech_focus:
			ToastUtil.show(this, "");
			break;
		case R.id.open_more:
			// Each tap flips expanded. Expanding lifts maxLines to Integer.MAX_VALUE, and
			// collapsing caps it at 2.
			if (!expanded) {
                //设置全部展开
                expanded = true;
                personIntro.setMaxLines(Integer.MAX_VALUE);

                //创建动画效果，使箭头朝上
                RotateAnimation animation = new RotateAnimation(0,180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // The arrow turns from 0 to 180 degrees about its own centre in 200 ms.
                // setFillAfter keeps it at 180 after the animation ends instead of letting it snap
                // back.
                animation.setFillAfter(true);
                animation.setDuration(200);
                openArrow.startAnimation(animation);
            } else {
                //设置全部收缩
                expanded = false;
                personIntro.setMaxLines(2);

                //创建动画效果，使箭头朝下
                RotateAnimation animation = new RotateAnimation(-180,0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                // Starting at -180 matches where the expand animation visually left the arrow, so
                // it turns back to 0 without a jump.
                animation.setFillAfter(true);
                animation.setDuration(200);
                openArrow.startAnimation(animation);
            }
			break;
		}
	
	}
}
