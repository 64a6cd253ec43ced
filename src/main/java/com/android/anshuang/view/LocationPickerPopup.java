/*
 * Bottom popup offering three choices (my location, map location and cancel), each reported to a
 * caller-supplied LocationChoiceListener. The constructor inflates the layout, sizes the window to
 * full width and content height, and routes all three buttons to its own onClick. onClick calls
 * the matching listener method and then dismisses the window. The two choice buttons are kept as
 * fields so their labels can be changed later with setButtonTexts.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.android.anshuang.R;

/**
 * 引入界面下方的地址选择窗口
 */
public class LocationPickerPopup extends PopupWindow implements View.OnClickListener {
    public interface LocationChoiceListener{
        public void onMyLocation();
        public void onMapLocation();
        public void onCancel();
    }

    private View contentView;
    private LocationChoiceListener listener;

    /**
     * The listener is called without a null check in onClick, so it must be non-null.
     */
    public LocationPickerPopup(Context context, LocationChoiceListener listener) {
        super(context);
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_get_model, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        myLocationButton = (Button) contentView.findViewById(R.id.btn_choose_my_location);
        mapLocationButton = (Button) contentView.findViewById(R.id.btn_choose_map_location);
        Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        myLocationButton.setOnClickListener(this);
        mapLocationButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Focusable lets the popup take input focus, and outside-touchable together with the
        // background drawable set below lets a touch outside the window close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    Button myLocationButton;
    Button mapLocationButton;
    /**
     * Usable any time after construction, since both buttons are looked up in the constructor.
     */
    public void setButtonTexts(String myLocation, String mapLocation){
        myLocationButton.setText(myLocation);
        mapLocationButton.setText(mapLocation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_my_location:
                listener.onMyLocation();
                break;
            case R.id.btn_choose_map_location:
                listener.onMapLocation();
                break;
            case R.id.btn_cancel:
                listener.onCancel();
                break;
        }
        // Every click routed here closes the popup after the listener runs, including an id that
        // matches no case.
        dismiss();
    }

}
