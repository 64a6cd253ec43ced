/*
 * Footer view for a list that shows either a hint text or a progress indicator according to a
 * load-more state, and can grow or collapse. initView inflates the footer layout and keeps
 * references to its content, progress and hint views. setState picks which indicator is visible,
 * while showHintText and showProgress toggle the same two views with GONE instead of INVISIBLE.
 * The bottom margin and height are changed through the content view's LinearLayout params. A
 * caller can stretch the footer by raising the margin, or collapse it entirely with hideFooter.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;

/**
 * ListView footer
 * 其控制状态一共4个状态
 * 1. 普通，不显示提示
 * 2. 准备加载，显示提示文字
 * 3. 正在加载，显示进度条
 * 4. 已到底部，显示结束提示
 */
public class LoadMoreFooter extends LinearLayout {
    private Context context;

    private View contentView;
    private View progressBar;
    private TextView hintView;

    private int state;

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;
    public final static int STATE_END = 3;

    public LoadMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both indicators are hidden first, so each state only turns on what it shows; STATE_NORMAL
     * and any unrecognised value leave both hidden, while the value is still stored for getState.
     */
    public void setState(int s) {
        state = s;
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (s == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (s == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (s == STATE_NORMAL) {

        } else if (s == STATE_END) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_end);
        }
    }

    public int getState() {
        return state;
    }

    public void setBottomMargin(int height) {
        // Negative values are ignored rather than clamped, so -10 leaves the previous margin in
        // place while 0 resets it.
        if (height < 0) return;
        // The cast requires the content view's params to be LinearLayout params, i.e. its parent
        // in the inflated layout must be a LinearLayout.
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * show footer "show more"
     */
    public void showHintText() {
        // Unlike setState, GONE removes the progress bar from layout instead of reserving its
        // space, and the hint text itself is left unchanged.
        hintView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * show loading progress
     */
    public void showProgress() {
        hintView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * hide footer
     */
    public void hideFooter() {
        // Collapsing to height 0 keeps the views attached, so showFooter can bring the footer back
        // by restoring WRAP_CONTENT.
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    /**
     * show footer
     */
    public void showFooter() {
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context)
                .inflate(R.layout.xlistview_footer, null);
        this.addView(moreView);
        // The params are set after addView so the root, inflated without a parent, fills the
        // footer's width and wraps its height.
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }
}
