/*
 * Shows the face-to-face invite screen, with a picture loaded from the "url" intent extra.
 * onCreate sets the layout, lets initData set the title and back handler, then loads the picture
 * twice: through ImageLoader every time, and through Picasso only when the URL is not blank, with
 * any Picasso exception ignored.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

/**
 * 当面邀请
 */
public class FaceInviteActivity extends BaseActivity {

    private ImageView faceImage = null;
    private String title = "当面邀请界面";
    private String inviteContent = null;
    private String imageUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_face_invite_layout);
        // The extra may be absent, leaving imageUrl null; ImageLoader still receives it, while the
        // Picasso call is guarded by the blank check.
        imageUrl = getIntent().getStringExtra("url");
        // initData looks up views in the layout, so it has to run after setContentView.
        initData();
        faceImage = (ImageView) findView(R.id.iv_face);
        ImageLoader.getInstance().displayImage(imageUrl,faceImage);
        if (!CommonUtil.isBlank(imageUrl)) {
            try {
                Picasso.with(this).load(imageUrl).into(faceImage);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void initData() {

        ((TextView) findView(R.id.tv_title)).setText("当面邀请");
        // The back listener is given this activity.
        findView(R.id.ll_back).setOnClickListener(new FaceInviteBackListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
