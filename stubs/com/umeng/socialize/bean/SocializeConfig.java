package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng share configuration: keeps the platform order of the share board.
 * No sign-in is ever started, so no request code belongs to an SSO handler.
 */
public class SocializeConfig {

    private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void removePlatform(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    public void setPlatformOrder(SHARE_MEDIA... order) {
        platforms.clear();
        platforms.addAll(Arrays.asList(order));
    }

    /** The first platform of the board, or null when none was set. */
    public SHARE_MEDIA getFirstPlatform() {
        return platforms.isEmpty() ? null : platforms.get(0);
    }

    public void cleanListeners() {
    }
}
