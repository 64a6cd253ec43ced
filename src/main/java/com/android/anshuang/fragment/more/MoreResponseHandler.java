/*
 * Handles the reply to MoreFragment.loadMoreInfo. The body is parsed as a Response envelope and,
 * on code "1", its result is parsed into a MoreBean. That bean goes into the fragment's moreBean
 * field, which enables the page rows in onClick.
 */
package com.android.anshuang.fragment.more;

import android.content.Context;

import com.android.anshuang.bean.MoreBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class MoreResponseHandler extends BaseResponseHandler {
    MoreResponseHandler(MoreFragment moreFragment, Context activity) {
        super(activity);
        this.fragment = moreFragment;
    }

	final MoreFragment fragment;

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(fragment.getActivity(),content,Response.class);
		if(response!=null){
			if("1".equals(response.getCode())){
				LogUtil.info(MoreFragment.TAG, response.getResult());
				// Assigned directly, so a null parse result keeps moreBean null, and MoreFragment
				// requests it again on its next resume.
				fragment.moreBean = JsonUtil.parseJson(fragment.context,response.getResult(),MoreBean.class);
			}else if("2".equals(response.getCode())){
				
			}
		}
	}
}
