/*
 * Common base for fragments. onCreate caches the host activity as both hostActivity and context,
 * findView gives a typed view lookup, and onResume/onPause report page start and end to analytics.
 * The page title comes from PageTitleHelper, keyed by the subclass's simple name. currentPageName
 * is static, so it holds the name of whichever fragment of any subclass resumed last.
 */
package com.android.anshuang.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.PageTitleHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {


    public static String currentPageName = "BaseFragment";
    public Activity hostActivity;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so both fields are filled before subclass code that runs
        // after the super call.
        hostActivity = this.getActivity();
        context = hostActivity;
        super.onCreate(savedInstanceState);
    }

    public void lazyLoad() {
    }

    public void reload() {

    }

    /**
     * Searches the activity's view tree, not this fragment's own view, so it finds views only once
     * they are attached to the activity. The cast is unchecked: a wrong type parameter fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <A extends View> A findView(final int id) {
        return (A) hostActivity.findViewById(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        String simpleName = this.getClass().getSimpleName();
        // Page end is reported only while the fragment is visible, whereas onResume reports page
        // start every time.
        if (isVisible()) {
            LogUtil.info(currentPageName, "onPause:simpleName = " + simpleName);
            MobclickAgent.onPageEnd(PageTitleHelper.getPageTitle(simpleName));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String simpleName = this.getClass().getSimpleName();
        // Logs under the previous page's name, then replaces it with this one.
        LogUtil.info(currentPageName, "onResume:simpleName = "+simpleName);
        currentPageName = simpleName;
        MobclickAgent.onPageStart(PageTitleHelper.getPageTitle(simpleName));

    }
}
