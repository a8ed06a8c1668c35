// Stand-in for WeBank WeCamera's preview-frame callback (obfuscated in the repo, named PreviewCallback here).
package com.umeng.core.pro;

public interface PreviewCallback {
    void onPreviewFrame(Frame frame);
}
