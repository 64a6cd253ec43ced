package com.android.anshuang.activity.found;

import com.android.anshuang.activity.BaseActivity;

/**
 * 文章详情页
 */
public class ArticleDetailActivity extends BaseActivity {

}
