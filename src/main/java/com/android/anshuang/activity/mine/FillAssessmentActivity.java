/*
 * Declares an empty activity that has only BaseActivity's inherited behavior.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.activity.BaseActivity;

public class FillAssessmentActivity extends BaseActivity {}
