// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments: its platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
