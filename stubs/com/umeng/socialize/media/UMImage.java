package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share image: keeps the image address.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
