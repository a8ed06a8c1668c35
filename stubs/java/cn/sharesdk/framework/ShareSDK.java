// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: hands out the Platform stand-in by name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
