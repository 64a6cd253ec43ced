package com.android.anshuang.activity.todoor;

import com.android.anshuang.activity.BaseActivity;

//填写预约信息（到门推拿）
public class FillOrderAddressActivity extends BaseActivity{
	
}
