package com.android.anshuang.activity.todoor;

import com.android.anshuang.activity.BaseActivity;

//新增或修改地址
public class AddOrModifyAddressActivity extends BaseActivity{
	
}
