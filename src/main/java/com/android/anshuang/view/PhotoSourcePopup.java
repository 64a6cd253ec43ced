/*
 * Abstract bottom sheet offering picture, camera and quit buttons, where subclasses decide what
 * each click does. show() inflates a fresh content view, from either the default layout or a given
 * resource id. It wraps that view in a BottomPopupWindow and shows it at the bottom centre of the
 * anchor's window. createContentView wires each button to a small listener class that calls back
 * into the matching abstract method. The buttons and the window exist only after show(), so the
 * text setters and dismiss need show() to have been called first.
 */
package com.android.anshuang.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.anshuang.R;

/**
 * 底部弹出相机或相册窗口
 */
public abstract class PhotoSourcePopup {
    private Activity activity;
    private View anchorView;
    private BottomPopupWindow popupWindow;
    /**
     * -1 marks that no custom layout was given, so createContentView falls back to the default
     * layout.
     */
    private int layoutResId = -1;

    private Button picButton;
    private Button cameraButton;
    private Button quitButton;

    /**
     * 构造函数
     * @param activity
     */
    public PhotoSourcePopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    /**
     * 构造函数
     * @param activity
     */
    public PhotoSourcePopup(Activity activity, View anchorView, int layoutResId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.layoutResId = layoutResId;
    }
    /**
     * 创建窗口并显示
     */
    public void show() {
        // Each call builds a new window and content view and replaces the previous references, so
        // the text setters then act on the newest buttons.
        popupWindow = new BottomPopupWindow(activity, createContentView());
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * 取消显示
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Call after show(); before it the button fields are still null.
     */
    public void setPicText(String text){
        picButton.setText(text);
    }
    public void setCameraText(String text){
        cameraButton.setText(text);
    }
    public void setQuitText(String text){
        quitButton.setText(text);
    }

    public abstract void onPicClick(View v);
    public abstract void onCameraClick(View v);
    public abstract void onQuitClick(View v);


    /**
     * 创建底部窗口界面
     */
    public View createContentView() {
        View view;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A custom layout must contain Buttons with the ids bt_pic, bt_camera and bt_quit, because
        // they are looked up and cast unconditionally.
        if (layoutResId == -1) {
            view = inflater.inflate(R.layout.camera_pic_popwindow, null);
        }else{
            view = inflater.inflate(layoutResId, null);
        }

        picButton = (Button) view.findViewById(R.id.bt_pic);
        cameraButton = (Button) view.findViewById(R.id.bt_camera);
        quitButton = (Button) view.findViewById(R.id.bt_quit);

        // 设置监听
        picButton.setOnClickListener(new PicClickListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        quitButton.setOnClickListener(new QuitClickListener(this));

        return view;
    }

}
