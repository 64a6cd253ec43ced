/*
 * Moves the tab highlight under the selected tab. It then calls loadComments(true) if the tab
 * already has data, or loadComments(false) if not.
 */
package com.android.anshuang.activity.tostore;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.android.anshuang.view.XListView;

class AssessmentScrollTask implements Runnable {

    final AssessmentActivity activity;

    AssessmentScrollTask(AssessmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Centre of tab i is half a tab width, minus half the highlight width, plus i tab widths.
        // For example, tabs 200 wide, a highlight 80 wide and tab 2 give 100 - 40 + 400 = 460.
        ViewCompat.setTranslationX(activity.scrollBackground, activity.orderGroup.getChildAt(0).getWidth() / 2 - activity.scrollBackground.getWidth() / 2
                + activity.orderGroup.getChildAt(0).getWidth() * activity.currentIndex);
        activity.scrollBackground.setVisibility(View.VISIBLE);
        if (activity.dataLists[activity.currentIndex] != null) {//该标签有留言数据
            ((XListView) activity.listViews.get(activity.currentIndex)).resetFooter();
            activity.loadComments(true);
        } else {//该标签留言数据为空
            activity.loadComments(false);
        }
    }
}
