// Stand-in for Umeng's share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN_FAVORITE("微信收藏");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    /**
     * The platform's name as the share panel shows it.
     */
    @Override
    public String toString() {
        return label;
    }
}
