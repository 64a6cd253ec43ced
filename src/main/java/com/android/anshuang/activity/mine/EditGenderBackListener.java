/*
 * Click listener that passes its EditGenderActivity to that activity's own back method when the
 * view is clicked.
 */
package com.android.anshuang.activity.mine;

import android.view.View;

class EditGenderBackListener
  implements View.OnClickListener
{
  final EditGenderActivity activity;

  EditGenderBackListener(EditGenderActivity paramEditGenderActivity)
  {
    this.activity = paramEditGenderActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.back(this.activity);
  }
}
