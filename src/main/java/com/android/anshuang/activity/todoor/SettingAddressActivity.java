package com.android.anshuang.activity.todoor;

import com.android.anshuang.activity.BaseActivity;

public class SettingAddressActivity extends BaseActivity {}
