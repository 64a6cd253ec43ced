/*
 * Shows and edits the user's profile: avatar, nickname, gender, phone and signature. initViews
 * finds the views and wires clicks. restoreUserInfo then fills the views from values kept through
 * SpUtil, and onResume refreshes the phone number. Nickname and signature edits come back through
 * onActivityResult. Gender taps post an update request, handled by GenderSaveHandler. The avatar
 * runs as a chain of activity results: a popup offers camera or gallery, either result is passed
 * to the system crop screen, and the cropped bitmap is JPEG-compressed, Base64-encoded and
 * uploaded through AvatarUploadHandler.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.Base64Util;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "PersonInfoActivity";
	//返回键
	private LinearLayout backLayout;
	//标题
	private TextView titleText;
	//头像
	private RelativeLayout headerLayout;
	//头像
	CircleImageView avatarImage;
	//昵称
	private RelativeLayout nicknameLayout;
	//昵称文字
	private TextView nicknameText;
	//性别
	private RelativeLayout genderLayout;
	//男
	private Button manButton;
	//女
	private Button womanButton;
	//手机号
	private RelativeLayout phoneLayout;
	//手机号
	private TextView phoneText;
	//个性签名
	private RelativeLayout signatureLayout;
	//个性签名
	private TextView signatureText;
	//修改密码
	private RelativeLayout modifyPwdLayout;
	//退出登录
	private Button logoutButton;
	//登录方式
	private String loginType;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView is kept because showPhotoPopup anchors the popup to it.
		rootView = View.inflate(this, R.layout.mine_person_info, null);
		setContentView(rootView);
		initViews();
		// This must come after initViews, because it writes into the views found there.
		restoreUserInfo();
	}

	private void restoreUserInfo() {
		// Nothing is restored when AppConfig.district is blank, so the views keep their layout
		// defaults.
		if(!CommonUtil.isBlank(AppConfig.district)){
			//恢复用户信息，头像，昵称，性别，签名，手机号
			//登录方式
			String loginType = (String) SpUtil.get(this, "loginType", "1");
			//头像
			String headImage = (String) SpUtil.get(this, "userHeadImg", "");
			if(!CommonUtil.isBlank(headImage)){
				// For login type "2" the stored string is only decoded as Base64. If that throws,
				// the exception is swallowed and the avatar view is left unchanged.
				if("2".equals(loginType)){
					//本地头像
					try {
						byte[] encode = Base64Util.decodeToBytes(headImage);
						Bitmap decodeHeadImage = BitmapFactory.decodeByteArray(encode, 0, encode.length);
						avatarImage.setImageBitmap(decodeHeadImage);
					} catch (Exception e) {
					}
				}else{
					//网络头像
					try {
						// For any other login type, Base64 decoding is tried first. If it throws,
						// the same string is treated as an image URL and loaded by ImageLoader.
						byte[] encode = Base64Util.decodeToBytes(headImage);
						Bitmap decodeHeadImage = BitmapFactory.decodeByteArray(encode, 0, encode.length);
						avatarImage.setImageBitmap(decodeHeadImage);
					} catch (Exception e) {
						ImageLoader.getInstance().displayImage(headImage, avatarImage, AppConfig.HEADER_IMAGE_OPTIONS);
					}
				}
			}
			//昵称
			String nickName = (String) SpUtil.get(this, "nickName", "");
			if(!CommonUtil.isBlank(nickName)){
				// The nickname is read a second time with the same key and default, so the value
				// shown matches the one just checked.
				nicknameText.setText((String) SpUtil.get(this, "nickName", ""));
			}
			//性别
			String gender = (String) SpUtil.get(this, "gender", "");
			if(!CommonUtil.isBlank(gender)){
				// "1" selects the man button and "2" the woman button. Any other non-blank value,
				// such as "0", also selects man. A blank value leaves both buttons as laid out.
				if("1".equals(gender)){
					//男
					manButton.setBackgroundResource(R.drawable.left_btn_selected);
					manButton.setTextColor(getResources().getColor(R.color.white));
					womanButton.setBackgroundResource(R.drawable.right_btn_unselected);
					womanButton.setTextColor(getResources().getColor(R.color.nav_selected));
				}else if("2".equals(gender)){
					//女
					manButton.setBackgroundResource(R.drawable.left_btn_unselected);
					manButton.setTextColor(getResources().getColor(R.color.nav_selected));
					womanButton.setBackgroundResource(R.drawable.right_btn_selected);
					womanButton.setTextColor(getResources().getColor(R.color.white));
				}else{
					//默认为男
					manButton.setBackgroundResource(R.drawable.left_btn_selected);
					manButton.setTextColor(getResources().getColor(R.color.white));
					womanButton.setBackgroundResource(R.drawable.right_btn_unselected);
					womanButton.setTextColor(getResources().getColor(R.color.nav_selected));
				}
			}
			//手机号
			String telephone = (String) SpUtil.get(this, "telephone", "");
			if(!CommonUtil.isBlank(telephone)){
				phoneText.setText((String) SpUtil.get(this, "telephone", ""));
			}
			//签名
			String signature = (String) SpUtil.get(this, "userSignature", "");
			if(!CommonUtil.isBlank(signature)){
				signatureText.setText((String) SpUtil.get(this, "userSignature", ""));
			}
		}
	}

	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleText = (TextView) findView(R.id.tv_title_1);
		headerLayout = (RelativeLayout) findView(R.id.rl_my_header);
		avatarImage = (CircleImageView) findView(R.id.iv_mine_head_img);
		nicknameLayout = (RelativeLayout) findView(R.id.rl_nickname);
		nicknameText = (TextView) findView(R.id.tv_nickname);
		genderLayout = (RelativeLayout) findView(R.id.rl_gender);
		manButton = (Button) findView(R.id.bt_man);
		womanButton = (Button) findView(R.id.bt_woman);
		phoneLayout = (RelativeLayout) findView(R.id.rl_phone);
		phoneText = (TextView) findView(R.id.tv_phone);
		signatureLayout = (RelativeLayout) findView(R.id.rl_signature);
		signatureText = (TextView) findView(R.id.tv_signature);
		modifyPwdLayout = (RelativeLayout) findView(R.id.rl_modify_pwd);
		logoutButton = (Button) findView(R.id.bt_logout);
		titleText.setText("");
		// The field copy of the login type. A value of "1", or no stored value at all, hides the
		// change-password row.
		loginType = (String) SpUtil.get(this, "loginType", "1");
		if("1".equals(loginType)){
			modifyPwdLayout.setVisibility(View.GONE);
		}
		// Every row and both gender buttons report to onClick. The popup's three buttons are
		// attached later, in showPhotoPopup.
		backLayout.setOnClickListener(this);
		headerLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		modifyPwdLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(PersonInfoActivity.this);
			break;
		case R.id.rl_my_header:
			//头像
			showPhotoPopup();
			break;
		case R.id.rl_nickname:
			//昵称
			startActivityForResult(new Intent(this, ModifyNicknameActivity.class), REQUEST_NICKNAME);
			break;
		case R.id.bt_man:
			//男
			updateGender(1);
			break;
		case R.id.bt_woman:
			//女
			updateGender(2);
			break;
		case R.id.rl_phone:
			//手机号
			Intent phone = new Intent(this, BindPhoneNumActivity.class);
			// The phone number currently displayed is handed to the bind screen. Its new value
			// reaches this screen through the onResume refresh.
			phone.putExtra("phone", phoneText.getText().toString());
			startActivity(phone);
			break;
		case R.id.rl_signature:
			//个性签名
			startActivityForResult(new Intent(this, ModifySignatureActivity.class), REQUEST_SIGNATURE);
			break;
		case R.id.rl_modify_pwd:
			//修改密码
			Intent modify = new Intent(this, ModifyMinePassword.class);
			startActivity(modify);
			break;
		case R.id.bt_logout:
			//退出登录
			showLogoutDialog();
			break;
		// These three ids belong to buttons inside the photo popup, registered in showPhotoPopup.
		case R.id.bt_camera://打开摄像头
			openCamera();
			break;
		case R.id.bt_pic://打开图库
			openGallery();
			break;
		case R.id.bt_quit://退出
			// popupWindow is null until showPhotoPopup has run once, so it is checked before
			// dismissing.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.setAnimationStyle(R.anim.push_camera_out);
				popupWindow.dismiss();
			}
			break;

		default:
			break;
		}
		
	}

	private void updateGender(int gender) {
		// A request is sent only when the tapped gender differs from the stored one. With "2"
		// stored, tapping woman does nothing, while tapping man posts updateTypeValue "1".
		String genderStr = (String) SpUtil.get(this, "gender", "");
		if(!String.valueOf(gender).equals(genderStr)){
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("customerId", AppConfig.district);
			// updateType "2" selects the gender update. authCode and oldPassword are sent empty,
			// and telephone comes from the displayed text. GenderSaveHandler receives the new
			// gender value.
			params.put("updateType", "2");//2性别
			params.put("updateTypeValue", gender+"");
			params.put("authCode", "");
			params.put("oldPassword", "");
			params.put("telephone", phoneText.getText().toString());
			//更新性别
			HttpManager.getHttpClient().post(url, params, new GenderSaveHandler(this, this, gender));
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, after onCreate as well. It overwrites the phone shown by
		// restoreUserInfo, and a blank stored value clears the text.
		String telephone = (String) SpUtil.get(this, "telephone", "");
		phoneText.setText(telephone);
	}

	/**
	 * Package-visible. Only "1" and "2" change the buttons; any other value leaves them untouched.
	 */
	void updateGenderButtons(String gender) {
		//1男2女
		if("1".equals(gender)){
			manButton.setBackgroundResource(R.drawable.left_btn_selected);
			manButton.setTextColor(getResources().getColor(R.color.white));
			womanButton.setBackgroundResource(R.drawable.right_btn_unselected);
			womanButton.setTextColor(getResources().getColor(R.color.nav_selected));
		}else if("2".equals(gender)){
			manButton.setBackgroundResource(R.drawable.left_btn_unselected);
			manButton.setTextColor(getResources().getColor(R.color.nav_selected));
			womanButton.setBackgroundResource(R.drawable.right_btn_selected);
			womanButton.setTextColor(getResources().getColor(R.color.white));
		}
		
	}
	
	//退出登录弹窗
	private void showLogoutDialog(){
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		mAlertDialog.show();
		Window window = mAlertDialog.getWindow();
		// The dialog is shown before its window is sized and given its layout. The width is 70% of
		// the integer in AppConfig.EMPTY_AREA, e.g. 1080 gives 756.
		window.setLayout((int)(Integer.parseInt(AppConfig.EMPTY_AREA)*0.7), LayoutParams.WRAP_CONTENT);

		//*****为弹出框定义布局****//
		window.setContentView(R.layout.alert_dialog_layout);
		//*****定义控件****//
		TextView dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
		dialog_title.setText("您确认退出吗？");
		Button btn_cancle = (Button) window.findViewById(R.id.bt_dialog_cancle);
		Button btn_ok = (Button) window.findViewById(R.id.bt_dialog_ok);
		btn_ok.setText("");
		//*****为弹出框中的btn_cancle按钮设置添加事件监听器*****//
		btn_cancle.setOnClickListener(new PersonInfoDismissDialogListener(this, mAlertDialog));
		//*****为弹出框中的btn_ok按钮设置添加事件监听器*****//
		btn_ok.setOnClickListener(new LogoutClickListener(PersonInfoActivity.this));
		
	}
	
    /**
     * Each code is distinct. onActivityResult matches the request code and also requires RESULT_OK
     * before acting.
     */
    private static final int REQUEST_SIGNATURE = 0; // 个性签名请求码
    private static final int REQUEST_NICKNAME = 1; // 昵称请求码
    private static final int REQUEST_PICK_IMAGE = 2; // 选择相册照片请求码
    private static final int REQUEST_CAMERA = 3; // 拍照请求码
    private static final int REQUEST_CROP = 4; // 裁剪请求码
    private static final int REQUEST_SPARE = 5; // 备用信息请求码
    private static final int REQUEST_PHONE = 6; // 电话号码
    /**
     * A new PopupWindow replaces this reference on each showPhotoPopup call.
     */
    private PopupWindow popupWindow;
    private Button cameraButton;
    private Button pickButton;
    private Button quitButton;
    private View rootView;

    /**
     * Set only by openCamera, and only when storage is mounted. The camera and crop results both
     * read it.
     */
    private File tempPhotoFile;
    private static final String TEMP_PHOTO_NAME = "temp_photo.jpg";
    //打开系统摄像头
    private void openCamera() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.anim.push_camera_out);
            popupWindow.dismiss();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With storage mounted, the camera writes its full image to temp_photo.jpg on external
        // storage. Otherwise no output location is given.
        if (isSdCardMounted()) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_NAME);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }
 // 打开系统相册
    private void openGallery() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.anim.push_camera_out);
            popupWindow.dismiss();
        }
        // The picked image's Uri comes back in the result's data and is passed straight to
        // cropImage.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
  //弹出拍照窗口
    protected void showPhotoPopup() {
        // The popup view is inflated fresh each time. Its buttons reuse this activity as click
        // listener, so their ids are handled in onClick.
        View popupView = View.inflate(this, R.layout.camera_pic_popwindow, null);
        cameraButton = (Button) popupView.findViewById(R.id.bt_camera);
        pickButton = (Button) popupView.findViewById(R.id.bt_pic);
        quitButton = (Button) popupView.findViewById(R.id.bt_quit);

        cameraButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(popupView);

        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        // 設置背景修後點擊會消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可获得焦点
        popupWindow.setFocusable(true);

        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.anim.push_camera_in);
        // The vertical offset of a full screen height from centre pushes the popup down to the
        // bottom edge of the screen.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, DisplayUtil.getScreenHeight(getWindowManager()));

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if (requestCode == REQUEST_SIGNATURE   && resultCode == RESULT_OK) {
    		String signature = data.getStringExtra("signature");
    		LogUtil.debug(TAG, signature);
    		if(CommonUtil.isBlank(signature)){
    			// A blank signature is replaced by a fixed placeholder line instead of an empty
    			// text.
    			signatureText.setText("你需要一个伟大的签名");
    		}else{
    			signatureText.setText(signature);
    		}
    	}
    	if(requestCode == REQUEST_NICKNAME   && resultCode == RESULT_OK){
    		String nickName = data.getStringExtra("nickName");
    		if(CommonUtil.isBlank(nickName)){
    			nicknameText.setText("");
    		}else{
    			nicknameText.setText(nickName);
    		}
    	}
    	if(requestCode == REQUEST_PHONE   && resultCode == RESULT_OK){
    		String phone = data.getStringExtra("phone");
    		if(CommonUtil.isBlank(phone)){
    			phoneText.setText("");
    		}else{
    			phoneText.setText(phone);
    		}
    	}
        // Both image sources lead to cropImage: the gallery with the picked Uri, the camera with
        // the temp file. The crop result then carries the final bitmap.
        if (requestCode == REQUEST_PICK_IMAGE&& resultCode == RESULT_OK) {
        	if(data != null){
        		cropImage(data.getData());
        	}
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Storage is checked again at result time. If it has been unmounted, the user is told
            // the photo cannot be stored and no crop starts.
            if (isSdCardMounted()) {
                cropImage(Uri.fromFile(tempPhotoFile));
            } else {
            	ToastUtil.show(this, "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
        	if(data != null) {
        		// The bitmap arrives in the "data" extra because cropImage asked for return-data.
        		Bitmap bitmap = data.getParcelableExtra("data");
        		if(bitmap != null) {
            		//头像上传、修改，保存本地
        			uploadAvatar(bitmap);
        		}
            }
        	// The temp file is removed after each crop result. After a gallery pick, tempPhotoFile
        	// can be null; the resulting exception is caught and printed.
        	try {
				tempPhotoFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
        	
        }
    }
    
    private void uploadAvatar(Bitmap bitmap){
    	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// 对图片进行压缩
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
		byte[] bitmapByte = byteArrayOutputStream.toByteArray();
		//base64编码
		String image = new String(Base64Util.encodeToChars(bitmapByte));
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// updateType 6 marks an avatar update, sent with the same customer id, phone and empty
		// auth fields as the gender update.
		params.put("updateType", 6);
		params.put("updateTypeValue", image);
		params.put("customerId", AppConfig.district);
		params.put("telephone", phoneText.getText().toString());
		params.put("authCode", "");//验证码
		params.put("oldPassword", "");
		String url = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(url, params, new AvatarUploadHandler(PersonInfoActivity.this, this, true, "", image));
    }
    
    
    private boolean isSdCardMounted() {
        // The state string is compared against MEDIA_MOUNTED, so read-only or removed storage
        // counts as not mounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    
    private void cropImage(Uri uri) {
        // Asks the system crop activity for a square 1:1 selection scaled to 250 by 250. With
        // return-data true, the bitmap comes back in the intent instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
   
    }
}
