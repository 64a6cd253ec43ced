/*
 * First step of loading the time table. It shows the activity's loading view when the date request
 * starts. On code "1" it stores the date list, takes the first date as selectedDate, and posts a
 * second request for that date's time slots. The request's parameters and handler depend on
 * activity state: bodyRunnerDetail set uses timeType 1 with TimeSelectResponseHandler; otherwise
 * isStoreDetail chooses timeType 2 or 3, both handled by TimeFetchResponseHandler. A null reply,
 * an empty date list, code "2" and a failure each hide the loading view here.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.DateBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

class TimeTableDateResponseHandler extends BaseResponseHandler {
    final TimeTableActivity activity;

    TimeTableDateResponseHandler(TimeTableActivity timetableactivity, Context context) {
        super(context);
        this.activity = timetableactivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When a time request is chained, onSuccess leaves the loading view up. It is hidden by
        // the early exits below, by onFailure, or by the fetch handler's onFinish.
        activity.showLoading(true);
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                LogUtil.info("TimeTableActivity", response.getResult());
                activity.dates = JsonUtil.parseJson(activity, response.getResult(), new DateListType(this));
                // An empty or unparseable date list ends the load here, because dates.get(0) below
                // needs at least one entry.
                if (activity.dates == null || activity.dates.size() == 0) {
                    activity.hideLoading();
                    return;
                }
                // bodyRunnerDetail decides the request shape. When it is set, the request uses
                // timeType 1, shopping-cart type 1 and the chosen address.
                if (activity.bodyRunnerDetail != null) {
                    String s1 = SignUtil.getInterfaceUrl("");
                    RequestParams requestparams = new RequestParams();
                    requestparams.put("appSecret", "");
                    requestparams.put("timeType", "1");
                    requestparams.put("shoppingCartType", "1");
                    requestparams.put("shoppingCartTypeId", activity.dateTypeId);
                    requestparams.put("customerId", AppConfig.district);
                    // selectedDate is stored on the activity before the request is sent, so it
                    // already matches the date the returned slots belong to.
                    activity.selectedDate = ((DateBean) activity.dates.get(0)).getRealDate();
                    requestparams.put("selectDate", activity.selectedDate);
                    requestparams.put("addressId", activity.address.getAddressId());
                    // The follow-up handler gets this handler as its parent and reaches the
                    // activity through it.
                    HttpManager.getHttpClient().post(s1, requestparams, new TimeSelectResponseHandler(this, activity, true));
                } else {
                    String s2 = SignUtil.getInterfaceUrl("");
                    activity.selectedDate = ((DateBean) activity.dates.get(0)).getRealDate();
                    RequestParams requestparams1 = new RequestParams();
                    // The store-detail request sends timeType and shoppingCartType 2, keyed by
                    // dateTypeId and AppConfig.district, with a blank addressId. The other
                    // request, timeType 3, sends the address id, order count and item id instead.
                    if (activity.isStoreDetail) {
                        s2 = SignUtil.getInterfaceUrl("");
                        requestparams1.put("appSecret", "");
                        requestparams1.put("timeType", "2");
                        requestparams1.put("shoppingCartType", "2");
                        requestparams1.put("shoppingCartTypeId", activity.dateTypeId);
                        requestparams1.put("customerId", AppConfig.district);
                        requestparams1.put("addressId", "");
                    } else {
                        requestparams1.put("appSecret", "");
                        requestparams1.put("timeType", "3");
                        requestparams1.put("addressId", activity.address.getAddressId());
                        requestparams1.put("itemNum", activity.orderNum);
                        requestparams1.put("itemId", activity.itemDetail.getItemId());
                        requestparams1.put("masseurId", "");
                    }
                    // selectDate is added after the branch, so both the store-detail and item
                    // requests carry the first date.
                    requestparams1.put("selectDate", activity.selectedDate);
                    HttpManager.getHttpClient().post(s2, requestparams1, new TimeFetchResponseHandler(this, activity));
                }
            } else if ("2".equals(response.getCode())) {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("TimeTableActivity", response.getTips());
                activity.hideLoading();
            }
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
        super.onFailure(i, aheader, s, throwable);
        // A failed date request hides the loading view after the base class has handled the
        // failure.
        activity.hideLoading();
    }
}
