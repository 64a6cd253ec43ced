/*
 * Positions the count labels of SelectUseCunponActivtiy from the measured tabs in statusGroup, so
 * it must run after layout has set their widths and screen positions.
 */
package com.android.anshuang.activity.mine;

import android.support.v4.view.ViewCompat;

import com.android.anshuang.util.DisplayUtil;

// Moves each count label next to its tab and shows it.
class TabIndicatorPositioner
  implements Runnable
{
  final SelectUseCunponActivtiy activity;

  TabIndicatorPositioner(SelectUseCunponActivtiy paramSelectUseCunponActivtiy)
  {
    this.activity = paramSelectUseCunponActivtiy;
  }

  @Override
  public void run()
  {
    int[] arrayOfInt = new int[2];
    // Only tab 0's screen position is read; the other labels are placed by offsets from it.
    this.activity.statusGroup.getChildAt(0).getLocationOnScreen(arrayOfInt);
    for (int i = 0; ; i++)
    {
      // statusGroup must have at least as many children as there are count labels.
      if (i >= this.activity.countViews.length)
        return;
      // x = tab 0 screen left + half of tab 0's width + i × tab i's width + (22·i + 50) dp. With
      // tab 0 at 0, tabs 200 px wide and 1 dp = 2 px, label 1 lands at 0 + 100 + 200 + 144 = 444.
      ViewCompat.setTranslationX(this.activity.countViews[i], (float)(arrayOfInt[0] + this.activity.statusGroup.getChildAt(0).getWidth() / 2 + this.activity.statusGroup.getChildAt(i).getWidth() * i + DisplayUtil.dpToPx(this.activity.getWindowManager(), i * 22 + 50)));
      this.activity.countViews[i].setVisibility(0);
    }
  }
}
