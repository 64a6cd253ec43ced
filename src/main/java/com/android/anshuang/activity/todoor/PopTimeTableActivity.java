package com.android.anshuang.activity.todoor;

import com.android.anshuang.activity.BaseActivity;

/**
 * 上门时间
 *
 */
public class PopTimeTableActivity extends BaseActivity{

}
