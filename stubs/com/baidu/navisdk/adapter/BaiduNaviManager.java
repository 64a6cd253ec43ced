package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the Baidu navigation engine (a host program, not rebuilt here). init() reports
 * start and then success, or failure without a storage folder; no key check is made, so no auth
 * result is reported. launchNavigator() plans nothing: once init has succeeded and a start and an
 * end are given it hands over to the guidance page, otherwise it reports the plan as failed.
 * Callbacks come on the main looper.
 */
public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inited;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** No native engine is loaded. */
    public void setNativeLibraryPath(String path) {
    }

    public void init(Activity activity, final String sdcardRootPath, final String appFolderName,
                     final NaviInitListener listener, Object ttsCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                if (sdcardRootPath == null || appFolderName == null) {
                    listener.initFailed();
                } else {
                    inited = true;
                    listener.initSuccess();
                }
            }
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        final boolean accepted = inited && nodes != null && nodes.size() >= 2;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (accepted) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return accepted;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
