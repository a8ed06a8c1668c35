// Stand-in for WeBank WeCamera's opened camera (obfuscated in the repo, named CameraV here).
package com.umeng.core.pro;

public interface CameraV {
}
