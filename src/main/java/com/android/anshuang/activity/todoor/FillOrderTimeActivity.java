package com.android.anshuang.activity.todoor;

import com.android.anshuang.activity.BaseActivity;

//服务时间（填写预约信息）
public class FillOrderTimeActivity extends BaseActivity{
	
}
