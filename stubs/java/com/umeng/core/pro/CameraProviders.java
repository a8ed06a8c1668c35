// Stand-in for WeBank WeCamera's camera provider factory (obfuscated in the repo, named CameraProviders
// here): the default provider (Camera API 1); there is no camera behind it here.
package com.umeng.core.pro;

public final class CameraProviders {
    private CameraProviders() {
    }

    public static CameraProviders defaultProvider() {
        return new CameraProviders();
    }
}
