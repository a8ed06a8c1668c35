// Stand-in for NetEase NIM UIKit's StickerManager: a sticker's uri in the app's assets (sticker/<catalog>/<name>.png).
package com.netease.nim.uikit.emoji;

public class StickerManager {
    static final StickerManager instance = new StickerManager();

    public static StickerManager getInstance() {
        return instance;
    }

    public String getStickerUri(String catalog, String chartlet) {
        if (catalog == null || chartlet == null) return null;
        return "file:///android_asset/sticker/" + catalog + "/" + (chartlet.endsWith(".png") ? chartlet : chartlet + ".png");
    }
}
