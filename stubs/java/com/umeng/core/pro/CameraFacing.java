// Stand-in for WeBank WeCamera's camera facing (obfuscated in the repo, named CameraFacing here).
package com.umeng.core.pro;

public enum CameraFacing {
    FRONT, BACK
}
