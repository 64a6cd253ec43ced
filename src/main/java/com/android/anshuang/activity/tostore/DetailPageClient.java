/*
 * Adds no behaviour of its own. It only narrows the constructor's argument to
 * StoreBodyRunnerDetailActivity.
 */
package com.android.anshuang.activity.tostore;

/**
 * 按摩师详情页：链接在本页内打开，加载时显示进度
 */
class DetailPageClient extends GraphicWebViewClient {

    DetailPageClient(StoreBodyRunnerDetailActivity activity) {
        super(activity);
    }
}
