/*
 * Shows the customer's assessment of one service item. onCreate inflates the layout, then initData
 * reads the Comment passed as the "commentItem" extra, binds the views, and calls initView to fill
 * the header from that comment. Only after that does loadCommentDetail post a request to interface
 * "1144", which ItemCommentDetailHandler handles. The comment text, rating bar, image grid, and
 * their list and adapter fields are package-visible, and this activity does not fill any of them
 * itself.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.StoreImageAdapter;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.bean.CommentItemDetailBean;
import com.android.anshuang.bean.StoreImgBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 查看项目评价
 */
public class ItemAssessmentDetailActivity extends BaseActivity {

    private ImageView headerImage;
    private TextView itemNameView, shopNameView, introView;
    TextView commentTextView;
    RatingBar ratingBar;
    GridView imageGrid;
    List<StoreImgBean> imageList;
    StoreImageAdapter imageAdapter;
    CommentItemDetailBean commentDetail;
    private Comment comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_assessment_detail);
        initData();
        loadCommentDetail();
    }

    private void loadCommentDetail() {
        // Without a comment extra, no request is sent and the page shows only its title.
        if (comment != null) {
            RequestParams params = new RequestParams();
            params.put("appSecret", "YOUR_APP_SECRET");
            // The request carries the item id and the order id from the passed comment, plus
            // AppConfig.district as customerId.
            params.put("itemId", comment.getItemId());
            params.put("customerId", AppConfig.district);
            params.put("orderId", comment.getOrderId());
            HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl("1144"), params, new ItemCommentDetailHandler(this, this, true));
        }
    }

    @Override
    public void initData() {
        comment = (Comment) getIntent().getSerializableExtra("commentItem");
        titleView = (TextView) findView(R.id.tv_title);
        headerImage = (ImageView) findView(R.id.iv_serivce_header);
        itemNameView = (TextView) findView(R.id.tv_item_name);
        introView = (TextView) findView(R.id.tv_service_introduce);
        shopNameView = (TextView) findView(R.id.tv_shop_name);
        commentTextView = (TextView) findView(R.id.tv_assessmnet_content);
        ratingBar = (RatingBar) findView(R.id.rbar_comment);
        imageGrid = (GridView) findView(R.id.gv_assesssment_pic);
        initView();
    }

    @Override
    public void initView() {
        titleView.setText("评价");
        if (comment != null) {
            // The header image comes from the comment's list image url and uses the shared image
            // options from AppConfig.
            ImageLoader.getInstance().displayImage(comment.getListImageUrl(), headerImage, AppConfig.DOCTOR_IMAGE_OPTIONS);
            // Prefixing "" turns each value into a String, so a null field shows as the text
            // "null".
            itemNameView.setText("" + comment.getItemName());
            introView.setText("" + comment.getItemListDesc());
            shopNameView.setText("" + comment.getOrderTypeName());
        }
    }
}
