// Stand-in for NetEase NIM UIKit's emoticon listener: what EmoticonPickerView tells of a pick.
package com.netease.nim.uikit.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String emoji);

    void onStickerSelected(String catalog, String chartlet);
}
