/*
 * Lets the user attach up to six cropped pictures to a follow-up review of an order item and
 * upload them. onCreate inflates the layout and runs initData, which reads the serialized Comment
 * extra, binds views and goes through initView to fillViews. fillViews fills the header and seeds
 * the image list with one null add slot. onCreate then posts interface 1144 at once. Tapping a
 * grid cell records its position and opens a camera-or-gallery popup. Either path ends in a square
 * crop whose bitmap is saved to cache and placed in the list, and the commit button sends those
 * files to interface 1169.
 */
package com.android.anshuang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.AssessmentImageAdapter;
import com.android.anshuang.bean.AssessmentImageBean;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.bean.CommentItemDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写追加项目评价
 */
public class FillAppendItemAssessmentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "FillAppendItemAssessmentActivity";
    private static final String IMAGE_SUFFIX = ".png";
    /**
     * Request codes for the gallery pick, the camera capture and the crop; onActivityResult uses
     * them to tell the three steps apart.
     */
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_CROP = 4;
    private ImageView headerImage;
    private TextView itemNameView, shopNameView, introView;
    TextView contentView;
    private GridView gridView;
    private AssessmentImageAdapter adapter;
    RatingBar ratingBar;
    private List<AssessmentImageBean> imageList;
    private PopupWindow popupWindow;
    private Button cameraButton;
    private Button picButton;
    private Button quitButton;
    private View rootView;
    /**
     * Order item taken from the "commentItem" extra; when it is null, both posts are skipped and
     * the header views are left unfilled.
     */
    private Comment comment;
    /**
     * Target file for the camera picture; it is set only in takePhoto when storage is mounted and
     * is read back when the camera result arrives.
     */
    private File cameraFile;
    /**
     * Grid cell tapped last; onActivityResult uses it to decide between adding a picture and
     * replacing one.
     */
    private int selectedPosition;
    CommentItemDetailBean commentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_fill_append_item_assesssment, null);
        setContentView(rootView);
        initData();
        // Must follow initData, because it needs the comment that initData reads from the intent;
        // the 1144 request is sent as soon as the screen opens.
        submitAppendComment();
    }

    /**
     * Posts the item, customer and order IDs to interface 1144 through the shared HTTP client,
     * with CommentDetailHandler receiving the response.
     */
    private void submitAppendComment() {
        if (comment != null) {
            final String url = SignUtil.getInterfaceUrl("1144");
            RequestParams params = new RequestParams();
            params.put("appSecret", "YOUR_APP_SECRET");
            params.put("itemId", comment.getItemId());
            params.put("customerId",AppConfig.district);
            params.put("orderId", comment.getOrderId()
            );
            HttpManager.getHttpClient().post(url, params, new CommentDetailHandler(this, this, true));
        }
    }

    /**
     * The comment is read and every view is bound before initView runs, because initView and
     * fillViews write into these fields.
     */
    @Override
    public void initData() {
        comment = (Comment) getIntent().getSerializableExtra("commentItem");
        titleView = (TextView) findView(R.id.tv_title);
        headerImage = (ImageView) findView(R.id.iv_serivce_header);
        itemNameView = (TextView) findView(R.id.tv_item_name);
        introView = (TextView) findView(R.id.tv_service_introduce);
        contentView = (TextView) findView(R.id.tv_assessmnet_content);
        shopNameView = (TextView) findView(R.id.tv_shop_name);
        gridView = (GridView) findView(R.id.gv_assesssment_pic);
        ratingBar = (RatingBar) findView(R.id.rbar_comment);
        initView();
    }

    @Override
    public void initView() {
        titleView.setText("评价");
        gridView.setOnItemClickListener(this);
        fillViews();
    }

    public void fillViews() {
        if (comment != null) {
            ImageLoader.getInstance().displayImage(comment.getListImageUrl(), headerImage, AppConfig.DOCTOR_IMAGE_OPTIONS);
            itemNameView.setText("" + comment.getItemName());
            introView.setText("" + comment.getItemListDesc());
            shopNameView.setText("" + comment.getOrderTypeName());
        }
        // The list starts as a single null entry marking the add slot; onActivityResult inserts
        // new pictures just before it.
        imageList = new ArrayList<>();
        imageList.add(null);
        adapter = new AssessmentImageAdapter(this, imageList);
        gridView.setAdapter(adapter);

    }

    /**
     * Only the commit button's id is handled; clicks on any other view do nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_assesssment:
                submitAssessment();
                break;
        }
    }

    private void submitAssessment() {
        // The list starts as just the null slot, so a size of 2 or more means at least one picture
        // is present; with no picture, or with no comment, nothing is sent.
        if (comment != null && imageList.size() >= 2) {
            final String url = SignUtil.getInterfaceUrl("1169");
            RequestParams params = new RequestParams();
            params.put("appSecret", "YOUR_APP_SECRET");
            params.put("orderId", comment.getOrderId()
            );
            params.put("customerId", AppConfig.district);
            params.put("itemId", comment.getItemId());
            try {
                // Field names use 1-based list positions, so pictures at index 0 and 1 go up as
                // imageUrl1 and imageUrl2. The null slot is skipped. A FileNotFoundException stops
                // the loop, and the request is then not posted.
                for (int i = 0; i < imageList.size(); i++) {
                    AssessmentImageBean assessmentImageBean = imageList.get(i);
                    if (assessmentImageBean != null && assessmentImageBean.getBitmap() != null)
                        params.put("imageUrl" + (i + 1), imageList.get(i).getFile());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(this, "图片上传失败");
                return;
            }
            HttpManager.getHttpClient().post(url, params, new AppendCommentSubmitHandler(this, this, true, "正在上传图片..."));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The steps chain: a gallery pick or a camera shot goes to cropImage, and the crop result
        // is saved and stored in the list. Cancelled results match no branch and change nothing.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            if (SignUtil.isSdcardMounted()) {
                // The camera wrote its picture to cameraFile through EXTRA_OUTPUT, so that file is
                // the one that gets cropped.
                cropImage(Uri.fromFile(cameraFile));
            } else {
                ToastUtil.show(this, "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The crop was requested with return-data, so the cropped bitmap comes back in the
                // "data" extra.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    File imageFile = null;
                    try {
                        // If saving fails, the picture is not added.
                        imageFile = SignUtil.saveBitmap(bitmap, SignUtil.getStorageFile("anshuang/cache", this).toString(), System.currentTimeMillis() + IMAGE_SUFFIX);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show(this, "图片保存失败");
                        return;
                    }
                    // Tapping the null slot adds a picture before it, and tapping a picture
                    // replaces it. Example: with [p1, null], tapping position 1 gives [p1, p2,
                    // null], while tapping position 0 swaps out p1.
                    if (imageList.get(selectedPosition) == null) {
                        imageList.add(imageList.size() - 1, new AssessmentImageBean(bitmap, imageFile));
                    } else {
                        imageList.set(selectedPosition, new AssessmentImageBean(bitmap, imageFile));
                    }
                    // Caps the list at six entries. With five pictures plus the slot, a sixth
                    // insert makes seven entries, and the trailing null slot is dropped. That
                    // leaves six pictures and no add cell.
                    if (imageList.size() > 6) {
                        imageList.remove(imageList.size() - 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three popup buttons that showPopupWindow wires to this listener.
        switch (v.getId()) {
            case R.id.bt_camera:
                takePhoto();
                break;
            case R.id.bt_pic:
                pickPhoto();
                break;
            case R.id.bt_quit:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.setAnimationStyle(R.anim.push_camera_out);
                    popupWindow.dismiss();
                }
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is saved before the popup opens, so the later crop result lands in the cell
        // that was tapped.
        selectedPosition = position;
        showPopupWindow();
    }

    private void takePhoto() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.anim.push_camera_out);
            popupWindow.dismiss();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted storage no output file is set, and the camera branch of onActivityResult
        // then only shows the no-card toast.
        if (SignUtil.isSdcardMounted()) {
            cameraFile = new File(SignUtil.getStorageFile("anshuang/cache", this), System.currentTimeMillis() + IMAGE_SUFFIX);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void pickPhoto() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.anim.push_camera_out);
            popupWindow.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    protected void showPopupWindow() {
        // A new popup and button set are built on every tap, replacing the earlier popupWindow
        // reference.
        View view = View.inflate(this, R.layout.camera_pic_popwindow, null);
        cameraButton = (Button) view.findViewById(R.id.bt_camera);
        picButton = (Button) view.findViewById(R.id.bt_pic);
        quitButton = (Button) view.findViewById(R.id.bt_quit);
        cameraButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        // On older Android versions a popup closes on outside touches or back only when it has a
        // background, so an empty drawable is set along with focus.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.anim.push_camera_in);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, DisplayUtil.getScreenHeight(getWindowManager()));
    }

    private void cropImage(Uri uri) {
        // Asks for a 1:1 crop scaled to 250 by 250 pixels and returned as bitmap data; the result
        // comes back under REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG"); // 图片格式
        intent.putExtra("noFaceDetection", true); // 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }
}
