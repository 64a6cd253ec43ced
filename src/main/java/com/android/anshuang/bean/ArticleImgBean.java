package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 发现页轮播图：一篇文章，点击时按 ArticleListBean 读取
 */
@Table(name = "ArticleImgBean")
public class ArticleImgBean extends ArticleListBean {
}
