/*
 * Supplies fastjson the generic List of BodyRunnerBean type for parsing paged results.
 */
package com.android.anshuang.fragment.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.BodyRunnerBean;

import java.util.List;

class LoadMoreListType extends TypeReference
<List<BodyRunnerBean>> {
    LoadMoreListType() {
    }
}
