package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share service: it keeps the share content set for each platform, but
 * shares and signs out nothing; the listeners hear a status other than 200 (not sent).
 */
public class UMSocialService {

    /** Status reported for anything asked of the service: not sent. */
    public static final int NOT_SENT = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> shareMedia =
            new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareMedia.put(content.getTargetPlatform(), content);
    }

    public BaseShareContent getShareMedia(SHARE_MEDIA platform) {
        return shareMedia.get(platform);
    }

    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(config.getFirstPlatform(), NOT_SENT, new SocializeEntity());
        }
    }

    public void postShare(Context context, SHARE_MEDIA platform,
            SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, NOT_SENT, new SocializeEntity());
        }
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform,
            SocializeListeners.SocializeClientListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(NOT_SENT, new SocializeEntity());
        }
    }
}
