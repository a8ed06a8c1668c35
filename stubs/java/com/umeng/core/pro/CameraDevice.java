// Stand-in for WeBank WeCamera's camera device handle (obfuscated in the repo, named CameraDevice here).
package com.umeng.core.pro;

public interface CameraDevice {
}
