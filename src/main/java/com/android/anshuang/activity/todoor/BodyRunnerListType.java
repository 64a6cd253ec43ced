/*
 * A fastjson TypeReference that keeps the List<BodyRunnerBean> type for SearchResultHandler's
 * parse.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.BodyRunnerBean;

import java.util.List;

class BodyRunnerListType extends TypeReference<List<BodyRunnerBean>> {
}
