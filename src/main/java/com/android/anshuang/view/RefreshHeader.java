/*
 * Pull-to-refresh header whose visible height is set by the caller and whose content switches
 * between an arrow with a hint and a progress bar. initView inflates the header layout into a
 * zero-height slot with bottom gravity and prepares two 180 ms arrow rotations. setState applies
 * the change from the current state to the new one, choosing the arrow animation and hint text
 * from both. setVisiableHeight resizes the inner layout to reveal more or less of it.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.anshuang.R;

/**
 * ListView header
 */
public class RefreshHeader extends LinearLayout {

    private LinearLayout headerView;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private Animation rotateUp;
    private Animation rotateDown;


    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;
    private int state = STATE_NORMAL;
    private final int ROTATE_DURATION = 180;

    public RefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 顶部刷新区域
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerView = (LinearLayout)LayoutInflater.from(context)
                .inflate(R.layout.xlistview_header, null);
        addView(headerView, lp);
        setGravity(Gravity.BOTTOM);
        arrowImage = (ImageView)findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView)findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);

        // rotateUp turns the arrow from 0 to -180 degrees about its centre and rotateDown reverses
        // it; fill-after keeps the arrow at its final angle after each 180 ms run.
        rotateUp = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(ROTATE_DURATION);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(ROTATE_DURATION);
        rotateDown.setFillAfter(true);
    }

    public void setState(int state) {
        // Repeating the current state returns at once, so animations are not restarted on every
        // call with the same value.
        if (state == this.state) return ;


        if (state == STATE_REFRESHING) {
            // 显示进度
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // 显示箭头
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch(state) {
            case STATE_NORMAL:
                // Coming from READY, the arrow rotates back down; coming from REFRESHING, its
                // animation is cleared, so it reappears unrotated.
                if (this.state == STATE_READY) {
                    arrowImage.startAnimation(rotateDown);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                // Entering READY clears any running rotation and flips the arrow up, then shows
                // the release hint.
                if (this.state != STATE_READY) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUp);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case STATE_REFRESHING:
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;
            // Any other value still shows the arrow and is stored, but leaves the hint text as it
            // was.
            default:
        }

        // Stored only after the switch, because the branches above compare against the previous
        // state.
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, so -20 collapses the header fully.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams)headerView
                .getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the laid-out height, so a value set by setVisiableHeight shows up here only
        // after the next layout pass.
        return headerView.getHeight();
    }


}
