// Stand-in for WeBank WeCamera's preview scale type (obfuscated in the repo, named ScaleType here).
package com.umeng.core.pro;

public enum ScaleType {
    CROP_CENTER
}
