package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.android.anshuang.activity.todoor.ToDoorConfirmOrderActivity;

class DialogConfirmClickListener implements View.OnClickListener {
    final TimeTableActivity activity;
    private final AlertDialog dialog;

    DialogConfirmClickListener(TimeTableActivity timetableactivity, AlertDialog alertdialog) {
        activity = timetableactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();// 关闭弹出框
        // 跳转到确认订单界面
        Intent intent = activity.getIntent();
        intent.setClass(activity.getApplicationContext(),
                ToDoorConfirmOrderActivity.class);
        intent.putExtra("orderTime", activity.selectedTime);// 下单时间
        intent.putExtra("preOrderBean", activity.preOrder);
        // The activity finishes after starting the next screen, so Back does not return to the
        // time table.
        activity.startActivity(intent);
        activity.finish();
    }
}
