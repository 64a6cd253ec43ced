package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share platforms.
 */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, SMS, QQ, QZONE, TENCENT, RENREN, DOUBAN
}
