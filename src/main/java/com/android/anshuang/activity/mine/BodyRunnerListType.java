/*
 * Fastjson type token that lets JsonUtil.parseJson build a List<BodyRunnerBean> from the
 * collection result; the handler reference is only stored.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.BodyRunnerBean;

import java.util.List;

class BodyRunnerListType extends TypeReference<List<BodyRunnerBean>> {
	final MineCollectResponseHandler owner;

	BodyRunnerListType(MineCollectResponseHandler responseHandler) {
		owner = responseHandler;
	}
}
