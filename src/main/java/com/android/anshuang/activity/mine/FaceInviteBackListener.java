/*
 * Click listener that passes its FaceInviteActivity to that activity's own back method when the
 * view is clicked.
 */
package com.android.anshuang.activity.mine;

import android.view.View;

class FaceInviteBackListener
  implements View.OnClickListener
{
  final FaceInviteActivity activity;

  FaceInviteBackListener(FaceInviteActivity paramFaceInviteActivity)
  {
    this.activity = paramFaceInviteActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.back(this.activity);
  }
}
