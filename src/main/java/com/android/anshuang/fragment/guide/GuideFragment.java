/*
 * Shows one page of the first-run guide, chosen by fragment arguments. A page whose "end" argument
 * equals "end" inflates the closing layout and becomes clickable, while any other page is a
 * full-screen frame painted with the drawable id in "guideResId". Clicking the closing page
 * persists a flag and hands control to the splash screen.
 */
package com.android.anshuang.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.anshuang.R;
import com.android.anshuang.activity.SplashActivity;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;

/**
 * @描述 ：引导页<br>
 */
public class GuideFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView;
        // Arguments are required: a fragment created without them fails on the lookups below.
        Bundle arguments = getArguments();
        String flag = getArguments().getString("end");
        // Read before the branch but used only by non-closing pages; on such a page a missing
        // value unboxes null into setBackgroundResource and throws NullPointerException.
        Integer guideResId = (Integer) arguments.get("guideResId");
        if ("end".equals(flag)) {
            contentView = inflater.inflate(R.layout.guide_end, null);
            contentView.setOnClickListener(this);
        } else {
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.setBackgroundResource(guideResId);
            contentView = frameLayout;
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Persists first_install as false, then opens SplashActivity and finishes the host so Back
        // cannot return to the guide.
        SpUtil.put(getActivity(), "first_install", false);
        LogUtil.info("TAG", "saved");
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
