// Stand-in for MobTools' com.mob.MobSDK: keeps the privacy-policy grant (the callback, always null at the
// call sites, is an OperationCallback in the SDK).
package com.mob;

public class MobSDK {
    public static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
